package app.ui.watchlist;

/**
 * A tab of the favourites screen that is told when it is shown or hidden.
 */
public interface VisibilityListener {
    void onVisibilityChanged(boolean isVisible);
}
