package app.ads;

import app.ui.handlers.DetailScreen;

/** The home featured carousel under the name the settings-prompt dispatcher uses; see {@link DetailScreen}. */
public class AdsLoader extends DetailScreen {
}
