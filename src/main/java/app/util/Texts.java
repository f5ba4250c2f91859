package app.util;

/** Joined texts and string builder outlines. */
public final class Texts {
    private Texts() {
    }

    public static String withValue(String message, Object value) {
        return message + value;
    }

    public static String join(String first, String second, String third) {
        return first + second + third;
    }

    /** Appends the value and the end character and returns the builder's text. */
    public static String appendAndEnd(StringBuilder builder, boolean value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    /** A new builder started with the text. */
    public static StringBuilder builderOf(String start) {
        StringBuilder builder = new StringBuilder();
        builder.append(start);
        return builder;
    }

    /** A new builder holding the two texts. */
    public static StringBuilder builderOf(String first, String second) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        return builder;
    }
}
