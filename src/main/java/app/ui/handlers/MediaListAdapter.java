package app.ui.handlers;

/** The list of titles under the name the cast-queue and reward listeners use; see catalog.MediaListAdapter. */
public class MediaListAdapter extends catalog.MediaListAdapter {
    /** A card as the long-press toast reaches it; the list is its owner. */
    public class MediaHolder extends MediaViewHolder {
    }
}
