package cast;

import android.content.Context;

import settings.SettingsProvider;

/**
 * The cast/open choice of a title's links; its handler opens a picked link from {@link #context}
 * with {@link #settings}.
 */
public class CastManager {
    public Context context;
    public SettingsProvider settings;

    public class CastMediaHandler {
        public final CastManager manager = CastManager.this;
    }
}
