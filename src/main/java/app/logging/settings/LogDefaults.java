package app.logging.settings;

import android.util.Log;

/** The level a logger starts from, and returns to on reset. */
public class LogDefaults {
    public final int level = Log.DEBUG;
}
