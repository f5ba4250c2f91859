package app.ui.handlers;

/** The list rows under the name the series click dispatcher uses; see {@link AnimeListAdapter}. */
public class SeriesListAdapter extends AnimeListAdapter {
}
