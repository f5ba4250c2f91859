/*
 * Handles two activity results by kind: a browser screen is recreated, and a notification settings
 * fragment stores the sound returned by a ringtone picker. For the picker, the preference summary
 * becomes the ringtone's title and the URI string is saved under the notify-sound key.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.preference.Preference;

import com.dordalia.R;
import com.dordalia.ui.downloadmanager.ui.browser.BrowserActivity;

import app.preferences.NotificationSettingsFragment;
import app.settings.SettingsRepository;
import app.settings.SettingsRepositoryImpl;

import java.util.Objects;

/**
 * Kind 0 recreates the browser and kind 1 stores a picked notification sound. Any other kind does
 * nothing.
 */
public final class SettingsResultListener implements ActivityResultCallback {

  public final int kind;
  public final Object target;

  public SettingsResultListener(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override public final void onActivityResult(Object input) {
    Object obj = target;
    switch (kind) {
      case 0:
        ((BrowserActivity) obj).recreate();
        break;
      case 1:
        NotificationSettingsFragment fragment = (NotificationSettingsFragment) obj;
        ActivityResult activityResult = (ActivityResult) input;
        int flag = NotificationSettingsFragment.FLAG_NONE;
        Objects.requireNonNull(fragment);
        Intent intent = activityResult.getData();
        // -1 is Activity.RESULT_OK; any other result leaves the stored sound unchanged.
        if (activityResult.getResultCode() == -1 && intent != null) {
          // RingtoneManager.EXTRA_RINGTONE_PICKED_URI, which is null when the picker's silent
          // option is chosen.
          Uri uri = intent.getParcelableExtra("android.intent.extra.ringtone.PICKED_URI");
          if (uri != null) {
            Preference preference = fragment.findPreference(fragment.getString(R.string.pref_key_notify_sound));
            // Only the summary depends on the preference being found; the sound is saved either
            // way.
            if (preference != null) {
              Context applicationContext = fragment.getActivity().getApplicationContext();
              // getActivity() must be non-null here; the application context is used for both the
              // lookup and the title.
              preference.setSummary(RingtoneManager.getRingtone(applicationContext, uri).getTitle(applicationContext));
            }
            SettingsRepository settingsRepository = fragment.settingsRepository;
            String soundUri = uri.toString();
            SettingsRepositoryImpl settings = (SettingsRepositoryImpl) settingsRepository;
            settings.preferences.edit().putString(settings.appContext.getString(R.string.pref_key_notify_sound), soundUri)
                .apply();
            break;
          } else {
            return;
          }
        }
        return;
    }
  }
}
