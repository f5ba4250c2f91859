package h4;

/**
 * Marker type of the holder for an item list (app.dispatch.ItemListHolder); it declares no members.
 */
public interface d_2 {
}
