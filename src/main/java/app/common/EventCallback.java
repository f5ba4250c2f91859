package app.common;

/** Marker for listener classes that are handed to an event source. */
public interface EventCallback {
}
