package preferences;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.dordalia.R;

/**
 * The download manager's settings as the download service reads them.
 */
public class DownloadSettingsHolder {
    public final Context context;
    public final SharedPreferences preferences;

    public DownloadSettingsHolder(Context context) {
        this.context = context;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** Whether the CPU is kept awake while downloads run (off until the user turns it on). */
    public boolean cpuDoNotSleep() {
        return preferences.getBoolean(context.getString(R.string.pref_key_cpu_do_not_sleep), false);
    }
}
