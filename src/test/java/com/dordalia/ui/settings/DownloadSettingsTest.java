/*
 * Opens the download settings page from the settings screen and covers two of its folder entries.
 * In the first test, the "move finished downloads" switch is turned on and its folder is taken
 * from the app's file manager. In the second, the save folder is picked as a new "Films"
 * subfolder. Each file manager pick is simulated in the same way. The request intent is captured,
 * the file manager activity is built from it, and its result is fed back with `receiveResult`. The
 * test then checks the stored value and the summary shown, and `openPage` opens a fresh page to
 * confirm that both come back.
 */
package com.dordalia.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;

import android.view.View;

import androidx.preference.Preference;
import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.R;
import com.dordalia.TestBackend;
import com.dordalia.ui.downloadmanager.ui.filemanager.FileManagerConfig;
import com.dordalia.ui.downloadmanager.ui.filemanager.FileManagerDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.List;

import settings.DownloadSettingsFragment;
import app.settings.DownloadSettingsImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The download settings page, opened from the settings screen: "move finished downloads" turned on, its folder picked
 * in the app's file manager is stored and shown; so is the folder new downloads are saved in.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadSettingsTest {

    @BeforeClass
    public static void backend() throws Exception {
        // Starts the local backend once for the class.
        TestBackend.start();
    }

    @Test
    public void moveAfterDownloadFolderIsPickedAndStored() throws Exception {
        DownloadSettingsFragment page = openPage();
        DownloadSettingsActivity host = (DownloadSettingsActivity) page.requireActivity();
        RecyclerView list = page.getListView();

        // With the page's four rows, index 1 is the "move after download" switch and index 2 its
        // folder entry; turning the switch on comes first.
        list.getChildAt(1).performClick();
        String key = host.getString(R.string.pref_key_move_after_download);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(host).getBoolean(key, false));
        list.getChildAt(2).performClick();
        // The folder entry starts the file manager for a result; this captures that request so its
        // answer can be returned.
        ShadowActivity.IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(FileManagerDialog.class.getName(), pick.intent.getComponent().getClassName());

        // the file manager returns the folder it shows
        FileManagerDialog files = Robolectric.buildActivity(FileManagerDialog.class, pick.intent).setup().get();
        // Selecting without opening any folder returns the folder the file manager opened at.
        files.binding.selectButton.performClick();
        Intent folder = shadowOf(files).getResultIntent();
        // The result goes back to the host under the original request intent, as the system would
        // return it.
        shadowOf(host).receiveResult(pick.intent, Activity.RESULT_OK, folder);
        Preference moveIn = page.findPreference(host.getString(R.string.pref_key_move_after_download_in));
        // The preference stores the folder's full URI string, while the summary below shows only
        // its path.
        assertEquals(folder.getData().toString(), PreferenceManager.getDefaultSharedPreferences(host)
                .getString(host.getString(R.string.pref_key_move_after_download_in), null));
        assertEquals(folder.getData().getPath(), moveIn.getSummary().toString());
        // A newly opened page shows the same path, so the summary is read back from storage and
        // not kept only in memory.
        assertEquals(folder.getData().getPath(), openPage().findPreference(host.getString(
                R.string.pref_key_move_after_download_in)).getSummary().toString());
    }

    @Test
    public void saveDownloadsInFolderIsPickedAndStoredForNewDownloads() throws Exception {
        DownloadSettingsFragment page = openPage();
        DownloadSettingsActivity host = (DownloadSettingsActivity) page.requireActivity();
        // The "Films" folder is created inside the current save folder; `mkdirs` returns false if
        // it already exists, and the test then fails.
        File films = new File(Uri.parse(new DownloadSettingsImpl(host).getSaveDirPath()).getPath(), "Films");
        assertTrue(films.mkdirs());
        // Row 0 is the "save downloads in" entry.
        page.getListView().getChildAt(0).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();

        // the file manager opens at the folder downloads are saved in; its "Films" folder is picked
        FileManagerDialog files = Robolectric.buildActivity(FileManagerDialog.class, pick.intent).setup().get();
        View shown = files.getWindow().getDecorView();
        // The file list loads asynchronously and names folders with a trailing slash, so the poll
        // waits for "Films/".
        assertTrue(TestBackend.waitFor(() -> TestBackend.rows(shown).getOrDefault("fileList", List.of()).contains("Films/")));
        RecyclerView.Adapter<RecyclerView.ViewHolder> nodes = files.binding.fileList.getAdapter();
        // A holder of view type 0 is bound at the row index of "Films/", so that folder can be
        // clicked without finding it on screen.
        RecyclerView.ViewHolder row = nodes.createViewHolder(files.binding.fileList, 0);
        nodes.bindViewHolder(row, TestBackend.rows(shown).get("fileList").indexOf("Films/"));
        // After "Films" is clicked, the select button returns that folder and not the starting
        // one.
        row.itemView.performClick();
        files.binding.selectButton.performClick();
        shadowOf(host).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(files).getResultIntent());
        assertEquals(films.getPath(), page.findPreference(host.getString(R.string.pref_key_save_downloads_in))
                .getSummary().toString());
        // The save path read back through `DownloadSettingsImpl` is now the "Films" folder, so new
        // downloads go there.
        assertEquals(films.getPath(), Uri.parse(new DownloadSettingsImpl(host).getSaveDirPath()).getPath());

        // the page opened again shows the folder, and its picker opens there
        DownloadSettingsFragment again = openPage();
        assertEquals(films.getPath(), again.findPreference(host.getString(R.string.pref_key_save_downloads_in))
                .getSummary().toString());
        again.getListView().getChildAt(0).performClick();
        Intent reopened = shadowOf(again.requireActivity()).getNextStartedActivityForResult().intent;
        // The picker's config extra names "Films" as its starting folder, so a new pick opens
        // where the last one ended.
        assertEquals(films.getPath(), ((FileManagerConfig) reopened.getParcelableExtra(FileManagerDialog.TAG_CONFIG)).initialDir);
    }

    /** The download settings page, opened from the settings screen, once it lists its four entries. */
    private static DownloadSettingsFragment openPage() throws InterruptedException {
        // Each call builds a new settings screen and a new download settings activity, so the
        // values it shows come from storage.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class)).setup().get();
        settings.findViewById(R.id.settings_downloads).performClick();
        DownloadSettingsActivity host = Robolectric.buildActivity(DownloadSettingsActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        DownloadSettingsFragment page = (DownloadSettingsFragment) host.getSupportFragmentManager()
                .findFragmentById(android.R.id.content);
        // Waits until the page has laid out all four of its rows, since callers click rows by
        // index.
        assertTrue(TestBackend.waitFor(() -> page.getListView().getChildCount() == 4));
        return page;
    }
}
