/*
 * Describes a failed JSON read by the offset in the input where reading stopped, an error kind
 * from the three constants, and the offending character or text when one is known.
 */
package json.parser;

/** A JSON text that can't be read, with the position where reading stopped. */
public class JsonParseException extends Exception {
    public static final int UNEXPECTED_CHAR = 0;
    public static final int UNEXPECTED_TOKEN = 1;
    public static final int UNEXPECTED_EOF = 3;

    public final int position;
    public final int errorType;
    public final Object unexpected;

    public JsonParseException(int position, int errorType, Object unexpected) {
        // For position 5, kind 0 and '}' the message is "error 0 at position 5: }"; a null
        // unexpected value drops the colon part.
        super("error " + errorType + " at position " + position + (unexpected == null ? "" : ": " + unexpected));
        this.position = position;
        this.errorType = errorType;
        this.unexpected = unexpected;
    }

    public JsonParseException(int position, Throwable cause) {
        super("error at position " + position, cause);
        this.position = position;
        this.errorType = UNEXPECTED_EOF;
        this.unexpected = null;
    }
}
