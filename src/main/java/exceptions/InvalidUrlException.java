package exceptions;

/** Thrown when a download URL is not a usable http(s) address. */
public class InvalidUrlException extends Exception {
    public InvalidUrlException() {
    }

    public InvalidUrlException(String message) {
        super(message);
    }
}
