package app.ui.handlers;

/** The list of titles under the name the cast-queue and reward listeners use; see catalog.MediaListAdapter. */
public class MediaListAdapter extends catalog.MediaListAdapter {
}
