package app.ads;

import app.ui.handlers.MediaRowAdapter;

/** The home "shows" row: a {@link MediaRowAdapter}. */
public class AdPresenter extends MediaRowAdapter {
}
