package app.ui.watchlist;

import com.dordalia.data.local.entity.Media;

/**
 * A tab of the favourites screen that is told when it is shown or hidden.
 */
public interface VisibilityListener {
    void onVisibilityChanged(boolean isVisible);

    /** A cell's remove action, run off the main thread: the tab drops the title from its saved titles. */
    void onMediaSelected(Media media);

    /** The name the favourites cells use after a change: a true value reloads the shown tab. */
    default void setLoading(boolean reload) {
        onVisibilityChanged(reload);
    }
}
