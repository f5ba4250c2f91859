/*
 * Robolectric test of a movie notification's tap. It stores the licence-verify string and a device
 * id, starts the app and takes the catalogue's first movie. It checks that the app's package
 * manager resolves the notification's click action to MovieNotificationLaunchActivity, builds that
 * screen and checks its title. It then taps play, picks the first link in the dialog, and checks
 * the started player's media URI against the catalogue link.
 */
package com.dordalia.ui.moviedetails;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.dordalia.TestBackend;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileReader;

import app.media.NetworkConfig;
import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A movie notification's tap: the intent its message's click action and data make opens the notification screen,
 * which shows the movie's title and plays it in the player.
 */
@RunWith(RobolectricTestRunner.class)
public class MovieNotificationTest {

    /**
     * Starts the backend once for the class, before the test runs.
     */
    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void tapOpensTheMovieAndPlaysIt() throws Exception {
        // Tests begin behind the licence check: the state a successful purchase verify stores.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        // Sets a device id, which Robolectric's device lacks until one is put.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device-of-the-test");
        // The app is started before the tap, as it would be when a notification arrives.
        TestBackend.startApp();
        // The catalogue's first media entry supplies the id sent in the tap and the expected title
        // and link.
        JsonObject movie = JsonParser.parseReader(new FileReader(BackendServer.CATALOGUE)).getAsJsonObject()
                .getAsJsonArray("media").get(0).getAsJsonObject();

        // the notification's tap: its click action within the app, its data as text extras
        Intent tap = new Intent("com.dordalia.action.MOVIE_NOTIFICATION")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("id", movie.get("id").getAsString());
        // The package is set so that the action resolves only within the app, and the resolved
        // activity must be the notification screen.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(tap, 0);
        assertEquals(MovieNotificationLaunchActivity.class.getName(), target.activityInfo.name);
        // Robolectric does not launch the resolved activity, so the screen is built from the same
        // intent.
        MovieNotificationLaunchActivity screen = Robolectric.buildActivity(MovieNotificationLaunchActivity.class, tap).setup().get();
        // The play button becoming visible marks the movie as loaded.
        assertTrue(TestBackend.waitFor(() -> screen.binding.playButton.getVisibility() == View.VISIBLE));
        assertEquals(movie.get("title").getAsString(), screen.binding.textMovieTitle.getText().toString());

        screen.binding.playButton.performClick();
        // the link picker the backend's settings ask for: the first link
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ListView links = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Clicks position 0 with the view the adapter makes for it, and an id of 0.
        links.performItemClick(links.getAdapter().getView(0, null, links), 0, 0);
        Intent[] started = new Intent[1];
        // The array keeps the intent, because getNextStartedActivity removes what it returns.
        assertTrue(TestBackend.waitFor(() -> (started[0] = shadowOf(screen).getNextStartedActivity()) != null));
        assertEquals(EasyPlexMainPlayer.class.getName(), started[0].getComponent().getClassName());
        EasyPlexMainPlayer player = Robolectric.buildActivity(EasyPlexMainPlayer.class, started[0]).setup().get();
        // The player's current media item is awaited before its URI is read.
        assertTrue(TestBackend.waitFor(() -> player.exoPlayer != null && player.exoPlayer.getCurrentMediaItem() != null));
        // Catalogue links begin with a {base}/ placeholder, so {base}/x becomes the base URL
        // followed by x, and the player must be playing exactly that URI.
        assertEquals(movie.getAsJsonArray("videos").get(0).getAsJsonObject().get("link").getAsString()
                        .replace("{base}/", System.getProperty("dordalia.baseUrl")),
                player.exoPlayer.getCurrentMediaItem().localConfiguration.uri.toString());
    }
}
