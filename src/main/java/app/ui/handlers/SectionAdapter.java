package app.ui.handlers;

/** The home "popular series" row: a {@link MediaRowAdapter}. */
public class SectionAdapter extends MediaRowAdapter {
}
