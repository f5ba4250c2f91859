package app.cast;

import android.content.Context;

import settings.SettingsProvider;

/**
 * A list of titles whose cards open, download or cast a title; the click handlers reach a card as
 * {@link CastMediaHandler} and the list through its outer or this$0.
 */
public class CastMediaAdapter {
    public Context context;
    public SettingsProvider settingsManager;

    public class CastMediaHandler {
        /** The card's view type marker, read by the dialog dismiss listener. */
        public static final int VIEW_TYPE = 0;
        public final CastMediaAdapter outer = CastMediaAdapter.this;
        public final CastMediaAdapter this$0 = CastMediaAdapter.this;
    }
}
