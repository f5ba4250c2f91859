package com.dordalia.ui.player;

import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.dordalia.TestBackend;
import com.dordalia.ui.moviedetails.MovieDetailsActivity;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.google.android.exoplayer2.Player;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.media.NetworkConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Playing a free movie as a non-premium user: the details screen's play button starts the built-in player with the
 * movie's first stream from the backend; the player screen starts with that media item, which loads and plays on.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayMovieTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void playButtonStartsThePlayerWithTheMoviesStream() throws Exception {
        // Tests begin behind the licence check: the state a successful purchase verify stores.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        // a device has an id (the player keys resume points by it); Robolectric's has none until set
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device-of-the-test");
        String base = System.getProperty("dordalia.baseUrl");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(base + "movie/1"));
        MovieDetailsActivity details = Robolectric.buildActivity(MovieDetailsActivity.class, link).setup().get();
        assertTrue(TestBackend.waitFor(() -> details.media != null && details.binding.actionButton.hasOnClickListeners()));

        details.binding.actionButton.performClick();
        Intent[] started = new Intent[1];
        assertTrue(TestBackend.waitFor(() -> (started[0] = shadowOf(details).getNextStartedActivity()) != null));
        assertEquals(EasyPlexMainPlayer.class.getName(), started[0].getComponent().getClassName());

        EasyPlexMainPlayer player = Robolectric.buildActivity(EasyPlexMainPlayer.class, started[0]).setup().get();
        assertTrue(TestBackend.waitFor(() -> player.exoPlayer != null && player.exoPlayer.getCurrentMediaItem() != null));
        assertEquals(base + "videos/sample.mp4",
                player.exoPlayer.getCurrentMediaItem().localConfiguration.uri.toString());
        // the clip loads and plays on
        assertTrue(TestBackend.waitFor(() -> player.exoPlayer.getPlaybackState() == Player.STATE_READY));
        assertEquals(10_000L, player.exoPlayer.getDuration());
        player.exoPlayer.play();
        assertTrue(TestBackend.waitFor(() -> player.exoPlayer.getCurrentPosition() > 1_000L));
    }
}
