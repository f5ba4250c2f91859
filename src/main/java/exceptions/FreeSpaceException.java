package exceptions;

/** Thrown when the target folder has less free space than the file needs. */
public class FreeSpaceException extends Exception {
    public FreeSpaceException() {
    }

    public FreeSpaceException(String message) {
        super(message);
    }
}
