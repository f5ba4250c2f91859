package app.ui.handlers;

/** The home "recently added" row: a {@link MediaRowAdapter}. */
public class RecentAdapter extends MediaRowAdapter {
}
