package settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Keeps the app settings served by the backend. The settings are stored as JSON in shared
 * preferences and handed out as one shared {@link Settings} object, so a value set on it
 * (header, user agent) is seen by every later reader until the settings are saved again.
 */
public class SettingsProvider {

    private static final String PREFS_NAME = "app_settings";
    private static final String KEY_SETTINGS = "settings";

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();
    private Settings settings;

    public SettingsProvider(Context context) {
        this.preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public Settings getSettings() {
        if (settings == null) {
            String json = preferences.getString(KEY_SETTINGS, null);
            settings = json != null ? gson.fromJson(json, Settings.class) : null;
            if (settings == null) {
                settings = new Settings();
            }
        }
        return settings;
    }

    public Settings get() {
        return getSettings();
    }

    public Settings getConfig() {
        return getSettings();
    }

    public Settings getPrefs() {
        return getSettings();
    }

    public Settings getPreferences() {
        return getSettings();
    }

    public Settings getAdConfig() {
        return getSettings();
    }

    public void saveSettings(Settings newSettings) {
        settings = newSettings;
        preferences.edit().putString(KEY_SETTINGS, gson.toJson(newSettings)).apply();
    }

    public void clear() {
        settings = null;
        preferences.edit().remove(KEY_SETTINGS).apply();
    }
}
