/*
 * Checks the server picker and external-player sheet opened from a movie's play button, with
 * server selection and the player chooser switched on in the stored settings. Each loop pass opens
 * the server list, checks its four labels in order, and picks the first link. It then taps one
 * sheet row and records the package of the VIEW intent that row starts. Dialog tracking is reset
 * between passes, and the collected packages are compared in row order at the end.
 */
package com.dordalia.ui.player;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.dordalia.R;
import com.dordalia.TestBackend;
import com.dordalia.ui.moviedetails.MovieDetailsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.media.NetworkConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A movie's server dialog names each link by its server; with the player chooser on, the picked link's sheet hands
 * the stream to VLC, MX Player or Web Video Cast, each row to its own app.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerChooserTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void serverDialogNamesServersAndEachSheetRowOpensItsApp() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Tests begin behind the licence check: the state a successful purchase verify stores.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-of-the-test");
        // the settings the backend would serve with server selection and the player chooser on
        app.getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit()
                .putString("settings", "{\"server_selection\":1,\"player_chooser\":1}").apply();
        // The base URL of the test backend, set as a system property.
        String base = System.getProperty("dordalia.baseUrl");
        MovieDetailsActivity details = Robolectric.buildActivity(MovieDetailsActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(base + "movie/1"))).setup().get();
        // Waits until the movie has loaded and the play button has its listener.
        assertTrue(TestBackend.waitFor(() -> details.media != null && details.binding.actionButton.hasOnClickListeners()));

        List<String> packages = new ArrayList<>();
        for (int row : new int[]{R.id.vlc, R.id.mxPlayer, R.id.webCast}) {
            // Each pass starts again from the play button, because the previous pass's dialogs are
            // no longer tracked.
            details.binding.actionButton.performClick();
            assertTrue(TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
            ListView servers = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            List<String> labels = new ArrayList<>();
            // Reads the labels from the adapter, so every item is counted, not only the rows that
            // are drawn.
            for (int i = 0; i < servers.getAdapter().getCount(); i++) {
                labels.add(servers.getAdapter().getItem(i).toString());
            }
            assertEquals(Arrays.asList("Local", "Local HLS", "Vidshar host", "Mp4upload host"), labels);
            // The first link, Local, is the one whose stream is the sample clip checked below.
            servers.performItemClick(servers.getChildAt(0), 0, 0);
            Dialog sheet = ShadowDialog.getLatestDialog();
            sheet.findViewById(row).performClick();
            Intent started = shadowOf(details).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            assertEquals(base + "videos/sample.mp4", started.getDataString());
            // The package set on the intent tells which app this sheet row addresses.
            packages.add(started.getPackage());
            // Clears the recorded dialogs so the next pass's wait can only be met by a dialog that
            // pass opens.
            ShadowDialog.reset();
        }
        // Packages are compared in the order of the rows tapped.
        assertEquals(Arrays.asList("org.videolan.vlc", "com.mxtech.videoplayer.ad", "com.instantbits.cast.webvideo"),
                packages);
    }
}
