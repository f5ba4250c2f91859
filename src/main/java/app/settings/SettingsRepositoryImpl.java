package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The settings as the settings screens' result listeners (app.listeners.SettingsResultListener,
 * BookmarkResultListener) write them: the app's default preferences and the app context.
 */
public class SettingsRepositoryImpl extends SettingsRepository {
    public final Context appContext;
    public final SharedPreferences preferences;

    public SettingsRepositoryImpl(Context context) {
        super(context.getApplicationContext());
        this.appContext = this.context;
        this.preferences = this.prefs;
    }
}
