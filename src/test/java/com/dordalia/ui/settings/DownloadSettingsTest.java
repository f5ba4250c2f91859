package com.dordalia.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;

import androidx.preference.Preference;
import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.R;
import com.dordalia.TestBackend;
import com.dordalia.ui.downloadmanager.ui.filemanager.FileManagerDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import settings.DownloadSettingsFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The download settings page, opened from the settings screen: "move finished downloads" turned on, its folder picked
 * in the app's file manager is stored and shown.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadSettingsTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void moveAfterDownloadFolderIsPickedAndStored() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class)).setup().get();
        settings.findViewById(R.id.settings_downloads).performClick();
        DownloadSettingsActivity host = Robolectric.buildActivity(DownloadSettingsActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        DownloadSettingsFragment page = (DownloadSettingsFragment) host.getSupportFragmentManager()
                .findFragmentById(android.R.id.content);
        RecyclerView list = page.getListView();
        assertTrue(TestBackend.waitFor(() -> list.getChildCount() == 3));

        list.getChildAt(0).performClick();
        String key = host.getString(R.string.pref_key_move_after_download);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(host).getBoolean(key, false));
        list.getChildAt(1).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(FileManagerDialog.class.getName(), pick.intent.getComponent().getClassName());

        // the file manager returns the folder it shows
        FileManagerDialog files = Robolectric.buildActivity(FileManagerDialog.class, pick.intent).setup().get();
        files.binding.selectButton.performClick();
        Intent folder = shadowOf(files).getResultIntent();
        shadowOf(host).receiveResult(pick.intent, Activity.RESULT_OK, folder);
        Preference moveIn = page.findPreference(host.getString(R.string.pref_key_move_after_download_in));
        assertEquals(folder.getData().toString(), PreferenceManager.getDefaultSharedPreferences(host)
                .getString(host.getString(R.string.pref_key_move_after_download_in), null));
        assertEquals(folder.getData().getPath(), moveIn.getSummary().toString());
    }
}
