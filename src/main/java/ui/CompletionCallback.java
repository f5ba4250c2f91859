package ui;

/** Marker for listener classes told when a piece of work is complete. */
public interface CompletionCallback {
}
