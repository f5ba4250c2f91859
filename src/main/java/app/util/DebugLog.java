package app.util;

import android.util.Log;

/**
 * Writes a message to the debug log under a tag.
 */
public final class DebugLog {

    public void write(String tag, String message) {
        Log.d(tag, message);
    }
}
