package com.dordalia.ui.streaming;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.dordalia.TestBackend;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.google.android.exoplayer2.Player;
import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.net.URL;

import app.media.NetworkConfig;
import playback.PlaybackRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A live stream opened as the app opens it (the stream under "movie", after home has fetched the settings): the screen
 * shows its title, genre and overview from the backend, and its play button, once a link is picked, starts the built-in
 * player with the stream's link, which plays.
 */
@RunWith(RobolectricTestRunner.class)
public class StreamingDetailsTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void showsTheStreamAndPlaysItsLink() throws Exception {
        // Tests begin behind the licence check: the state a successful purchase verify stores.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        // the app starts: splash, then home, which fetches the backend's settings
        View home = TestBackend.startApp().getWindow().getDecorView();
        assertTrue(TestBackend.waitFor(() -> TestBackend.rows(home).containsKey("rvContent")));
        // a device has an id (the player keys resume points by it); Robolectric's has none until set
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device-of-the-test");
        String base = System.getProperty("dordalia.baseUrl");
        // the intent the app's stream observers build: the stream the backend returns, under "movie"
        Media stream = new Gson().fromJson(new InputStreamReader(new URL(base + "streaming/detail/31").openStream()), Media.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StreamingetailsActivity.class);
        intent.putExtra("movie", stream);
        StreamingetailsActivity details = Robolectric.buildActivity(StreamingetailsActivity.class, intent).setup().get();
        assertTrue(TestBackend.waitFor(() -> details.binding.playButton.hasOnClickListeners()));
        assertEquals("Open Field News", details.binding.textTitle.getText().toString());
        assertEquals("News", details.binding.textGenre.getText().toString());
        assertEquals("Round-the-clock news from the valley.", details.binding.textOverview.getText().toString());

        details.binding.playButton.performClick();
        // the stream's links to pick from, "server - quality"; the user picks the first
        shadowOf(Looper.getMainLooper()).idle();
        ListView links = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("Live - English", links.getAdapter().getItem(0).toString());
        links.performItemClick(links.getAdapter().getView(0, null, links), 0, 0);
        Intent[] started = new Intent[1];
        assertTrue(TestBackend.waitFor(() -> (started[0] = shadowOf(details).getNextStartedActivity()) != null));
        assertEquals(EasyPlexMainPlayer.class.getName(), started[0].getComponent().getClassName());
        PlaybackRequest request = started[0].getParcelableExtra("easyplex_media_key");
        assertEquals(base + "videos/live.m3u8", request.getMediaUrl());
        EasyPlexMainPlayer player = Robolectric.buildActivity(EasyPlexMainPlayer.class, started[0]).setup().get();
        assertTrue(TestBackend.waitFor(() -> player.exoPlayer != null && player.exoPlayer.getCurrentMediaItem() != null));
        assertEquals(base + "videos/live.m3u8", player.exoPlayer.getCurrentMediaItem().localConfiguration.uri.toString());
        // the stand-in's live HLS stream loads and plays
        assertTrue(TestBackend.waitFor(() -> player.exoPlayer.getPlaybackState() == Player.STATE_READY));
        assertTrue(player.exoPlayer.isCurrentMediaItemLive());
    }
}
