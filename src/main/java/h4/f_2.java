package h4;

/**
 * Marker type of the holder for a key, items and listener (app.dispatch.RequestHolder); it declares no members.
 */
public interface f_2 {
}
