package errors;

/**
 * A failed {@link http.HttpRequest}: either no response arrived (the cause is kept) or the
 * server answered with an error status (the status code is kept).
 */
public class HttpError extends Exception {

    private final int code;

    public HttpError(Throwable cause) {
        super(cause);
        this.code = 0;
    }

    public HttpError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
