package app.ui.handlers;

/**
 * The home "latest episodes" row under the name its row menu uses; see {@link ViewerFragment}.
 */
public class EpisodeRowAdapter extends ViewerFragment {

    /** A row whose menu looks its title up by id before opening it. */
    public class SettingsDialogHolder {
        public final ViewerFragment outer = EpisodeRowAdapter.this;
    }
}
