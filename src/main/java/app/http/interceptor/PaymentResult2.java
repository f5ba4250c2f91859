package app.http.interceptor;

/**
 * The outcome of a backend call as screens observe it: SUCCESS with the reply, or ERROR with a
 * message.
 */
public class PaymentResult2<T> {

    public enum ResultStatus {
        SUCCESS,
        ERROR
    }

    public final ResultStatus status;
    public final T data;
    public final String message;

    public PaymentResult2(ResultStatus status, T data, String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    public static <T> PaymentResult2<T> success(T data) {
        return new PaymentResult2<>(ResultStatus.SUCCESS, data, null);
    }

    public static <T> PaymentResult2<T> error(String message, T data) {
        return new PaymentResult2<>(ResultStatus.ERROR, data, message);
    }
}
