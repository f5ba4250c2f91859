package app.ui.handlers;

/** The home "genre" row: a {@link MediaRowAdapter}. */
public class GenreAdapter extends MediaRowAdapter {
}
