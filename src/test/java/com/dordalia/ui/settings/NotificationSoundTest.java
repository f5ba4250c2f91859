/*
 * Follows the path from the settings screen to the download settings and then to their
 * notifications page. There, the sound entry must open the system's ringtone picker. A picked
 * sound is simulated by returning the default notification URI under
 * `RingtoneManager.EXTRA_RINGTONE_PICKED_URI`. The test then polls until that URI is stored under
 * the sound preference's key. Each screen is built by Robolectric from the intent the one before
 * it started.
 */
package com.dordalia.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.preference.PreferenceManager;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.dordalia.R;
import com.dordalia.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.media.NetworkConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The download settings' notifications page: its sound entry opens the system's sound picker, and the sound picked
 * is stored (SettingsResultListener kind 1).
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationSoundTest {

    @BeforeClass
    public static void backend() throws Exception {
        // Starts the local backend once for the class.
        TestBackend.start();
    }

    @Test
    public void pickedSoundIsStored() throws Exception {
        // Tests begin behind the licence check: the state a successful purchase verify stores.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class)).setup().get();
        settings.findViewById(R.id.settings_downloads).performClick();
        DownloadSettingsActivity downloads = Robolectric.buildActivity(DownloadSettingsActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();

        // the notifications entry opens their page
        PreferenceFragmentCompat storage = (PreferenceFragmentCompat) downloads.getSupportFragmentManager()
                .findFragmentById(android.R.id.content);
        // The notifications entry is taken as the last preference on the download settings page,
        // and the next line checks its title.
        Preference entry = storage.getPreferenceScreen().getPreference(storage.getPreferenceScreen().getPreferenceCount() - 1);
        assertEquals(downloads.getString(R.string.pref_notifications), entry.getTitle().toString());
        entry.performClick();
        // The notifications page is started as a plain activity, not for a result, so it is read
        // with `getNextStartedActivity`.
        Intent opened = shadowOf(downloads).getNextStartedActivity();
        assertEquals(NotificationSettingsActivity.class.getName(), opened.getComponent().getClassName());
        NotificationSettingsActivity notifications = Robolectric.buildActivity(NotificationSettingsActivity.class, opened)
                .setup().get();

        // the sound entry opens the picker; the sound picked is stored
        PreferenceFragmentCompat page = (PreferenceFragmentCompat) notifications.getSupportFragmentManager()
                .findFragmentById(android.R.id.content);
        // The sound entry is found by its preference key, not by its position.
        page.findPreference(notifications.getString(R.string.pref_key_notify_sound)).performClick();
        // The picker is started for a result, which the test answers below under the same intent.
        Intent picker = shadowOf(notifications).getNextStartedActivityForResult().intent;
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.getAction());
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // the sound the device holds under that address (the stand-in media player plays what it is told of)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), sound),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The reply carries the picked sound the way the system picker returns it, as a URI extra
        // with `RESULT_OK`.
        shadowOf(notifications).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, sound));
        // Saving may happen after the result is handled, so the test polls until the stored value
        // equals the URI's string form.
        assertTrue(TestBackend.waitFor(() -> sound.toString().equals(PreferenceManager
                .getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString(notifications.getString(R.string.pref_key_notify_sound), null))));
    }
}
