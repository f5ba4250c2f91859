package app.ui.handlers;

/** The home "trending" row: a {@link MediaRowAdapter}. */
public class TrendingAdapter extends MediaRowAdapter {
}
