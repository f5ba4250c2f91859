package exceptions;

/** An HTTP reply that is not a success; responseCode is the server's status code. */
public class HttpException extends Exception {
    public final int responseCode;

    public HttpException(String message, int responseCode) {
        super(message);
        this.responseCode = responseCode;
    }
}
