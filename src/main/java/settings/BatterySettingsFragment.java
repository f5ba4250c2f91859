package settings;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.dordalia.R;

/**
 * Download-manager battery settings.
 */
public class BatterySettingsFragment extends Fragment {
    /** Turns the custom battery limit off, as when the user declines the custom battery dialog. */
    public void disableCustomBatteryControl() {
        PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()
                .putBoolean(getString(R.string.pref_key_custom_battery_control), false)
                .apply();
    }
}
