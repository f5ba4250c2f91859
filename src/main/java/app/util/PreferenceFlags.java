package app.util;

import android.content.Context;
import android.content.SharedPreferences;

/** A stored flag named by a string resource. */
public final class PreferenceFlags {
    private PreferenceFlags() {
    }

    public static Boolean read(Context context, int keyRes, SharedPreferences preferences, boolean defaultValue) {
        return Boolean.valueOf(preferences.getBoolean(context.getString(keyRes), defaultValue));
    }
}
