package managers;

import android.content.SharedPreferences;

/**
 * The ad policy the dependency graph hands to the main screens, kept in the app's shared
 * preferences. No member of it is read yet.
 */
public class AdPolicy {
    public final SharedPreferences preferences;

    public AdPolicy(SharedPreferences preferences) {
        this.preferences = preferences;
    }
}
