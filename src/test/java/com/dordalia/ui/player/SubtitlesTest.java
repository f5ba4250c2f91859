package com.dordalia.ui.player;

import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.dordalia.TestBackend;
import com.dordalia.ui.base.BaseActivity;
import com.dordalia.ui.moviedetails.MovieDetailsActivity;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.google.android.exoplayer2.MediaItem;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import app.media.NetworkConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Subtitles of a playing movie (the backend's own subtitle provider): the player's subtitle panel lists the movie's
 * subtitles from the backend, and tapping one loads it into the player's media item as a side-loaded srt.
 */
@RunWith(RobolectricTestRunner.class)
public class SubtitlesTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void pickingASubtitleLoadsItIntoThePlayer() throws Exception {
        // Tests begin behind the licence check: the state a successful purchase verify stores.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device-of-the-test");
        // the app's start (launcher, then main screen) fetches the app settings, the subtitle provider among them
        BaseActivity main = TestBackend.startApp();
        assertTrue(TestBackend.waitFor(() -> main.settingsProvider.getSettings().getSubtitleProvider() != null));
        String base = System.getProperty("dordalia.baseUrl");
        MovieDetailsActivity details = Robolectric.buildActivity(MovieDetailsActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(base + "movie/1"))).setup().get();
        assertTrue(TestBackend.waitFor(() -> details.media != null && details.binding.actionButton.hasOnClickListeners()));
        details.binding.actionButton.performClick();
        // the server picker (the backend's settings ask for it): the movie's first server
        assertTrue(TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        ListView servers = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        servers.performItemClick(servers.getAdapter().getView(0, null, servers), 0, 0);
        Intent[] started = new Intent[1];
        assertTrue(TestBackend.waitFor(() -> (started[0] = shadowOf(details).getNextStartedActivity()) != null));
        EasyPlexMainPlayer player = Robolectric.buildActivity(EasyPlexMainPlayer.class, started[0]).setup().get();
        assertTrue(TestBackend.waitFor(() -> player.exoPlayer != null && player.exoPlayer.getCurrentMediaItem() != null));

        // the subtitle button of the player's controls
        player.binding.playerView.getControlView().findViewById(com.dordalia.R.id.subtitles).performClick();
        assertTrue(TestBackend.waitFor(() -> player.binding.subtitlesRecyclerView.getAdapter() != null
                && player.binding.subtitlesRecyclerView.getAdapter().getItemCount() == 2));
        assertEquals(Arrays.asList("English", "French"), TestBackend.rows(player.binding.subtitlesLayout).get("subtitlesRecyclerView"));

        player.binding.subtitlesRecyclerView.measure(0, 0);
        player.binding.subtitlesRecyclerView.layout(0, 0, 1000, 1000);
        player.binding.subtitlesRecyclerView.getChildAt(1).findViewById(com.dordalia.R.id.label).performClick();
        assertTrue(TestBackend.waitFor(() -> player.exoPlayer.getCurrentMediaItem() != null
                && !player.exoPlayer.getCurrentMediaItem().localConfiguration.subtitleConfigurations.isEmpty()));
        MediaItem item = player.exoPlayer.getCurrentMediaItem();
        assertEquals(base + "videos/sample.mp4", item.localConfiguration.uri.toString());
        MediaItem.SubtitleConfiguration subtitle = item.localConfiguration.subtitleConfigurations.get(0);
        assertEquals(base + "subtitles/movie-1-fr.srt", subtitle.uri.toString());
        assertEquals("application/x-subrip", subtitle.mimeType);
    }
}
