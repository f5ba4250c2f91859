/*
 * Builds the download-notification preference screen from pref_notification and hooks its sound
 * entry to an activity-result launcher that exists before onCreatePreferences runs, so a click
 * only has to launch the ringtone picker.
 */
package settings;

import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.dordalia.R;

import app.listeners.SettingsResultListener;
import app.preferences.NotificationSettingsFragment;

/**
 * The download notifications' settings page: its sound entry opens the system's sound picker, whose pick is stored
 * (SettingsResultListener kind 1).
 */
public class DownloadNotificationsFragment extends NotificationSettingsFragment {
    /**
     * Registered as a field initializer because AndroidX accepts registerForActivityResult only
     * before the fragment is created.
     */
    public final ActivityResultLauncher<Intent> soundLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SettingsResultListener(this, 1));

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.pref_notification, rootKey);
        findPreference(getString(R.string.pref_key_notify_sound)).setOnPreferenceClickListener(preference -> {
            // The picker lists notification sounds only; returning true marks the click handled.
            soundLauncher.launch(new Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
                    .putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION));
            return true;
        });
    }
}
