package managers;

import android.content.SharedPreferences;

/**
 * The app's shared preferences with one editor, as the launcher keeps them (the ad click link it
 * stores goes through editor).
 */
public class PreferenceStore {
    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    public PreferenceStore(SharedPreferences preferences) {
        this.preferences = preferences;
        this.editor = preferences.edit();
    }
}
