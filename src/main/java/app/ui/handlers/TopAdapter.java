package app.ui.handlers;

/** The home "top" row: a {@link MediaRowAdapter}. */
public class TopAdapter extends MediaRowAdapter {
}
