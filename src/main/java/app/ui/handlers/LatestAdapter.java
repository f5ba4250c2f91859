package app.ui.handlers;

/** The home "latest" row: a {@link MediaRowAdapter}. */
public class LatestAdapter extends MediaRowAdapter {
}
