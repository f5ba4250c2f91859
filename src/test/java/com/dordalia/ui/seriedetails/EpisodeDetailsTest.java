/*
 * Opens an episode screen from the first card of home's latest-episodes list and checks how that
 * screen starts the app's player. openFromHome stores the licence state and a device id, clicks
 * the card's button, builds the screen from the recorded intent and checks that it shows the
 * adapter's first episode. The countdown test moves the main looper's clock forward to see the "Up
 * Next" text and then the automatic start. The host-link test rebuilds the screen from the
 * episode's JSON with a video-host link and expects the resolved stream. The unlock test turns on
 * rewarded ads through TestBackend.settings and restores them in finally.
 */
package com.dordalia.ui.seriedetails;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.R;
import com.dordalia.TestBackend;
import com.dordalia.data.model.episode.LatestEpisodes;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.media.NetworkConfig;
import app.ui.handlers.ViewerFragment;
import playback.PlaybackRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A latest episode's screen: the "more" button of its card on home opens it; it shows the episode and counts down
 * ("Up Next in : N s"), and when the countdown runs out it plays the episode as its play button does; with
 * watch-to-unlock on, the play button plays it after the rewarded ad.
 */
@RunWith(RobolectricTestRunner.class)
public class EpisodeDetailsTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    /** Opens the screen of the first latest episode on home, as its card's "more" button does. */
    private static EpisodeDetailsActivity openFromHome() throws Exception {
        // Tests begin behind the licence check: the state a successful purchase verify stores.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        // A fixed ANDROID_ID gives the app a known device id for the test.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device-of-the-test");
        View home = TestBackend.startApp().getWindow().getDecorView();
        RecyclerView latest = home.findViewById(R.id.rvEpisodes);
        assertTrue(TestBackend.waitFor(() -> latest.getAdapter() != null && latest.getAdapter().getItemCount() > 0));
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = latest.getAdapter();
        // The card is created and bound by hand at position 0, so its button carries the listener
        // the adapter sets for the first episode.
        RecyclerView.ViewHolder card = adapter.createViewHolder(latest, adapter.getItemViewType(0));
        adapter.bindViewHolder(card, 0);
        card.itemView.findViewById(R.id.button).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EpisodeDetailsActivity.class.getName(), opened.getComponent().getClassName());

        EpisodeDetailsActivity screen = Robolectric.buildActivity(EpisodeDetailsActivity.class, opened).setup().get();
        // The adapter is read as a ViewerFragment to reach its items; the screen's episode must
        // have the same name as the first one.
        assertEquals(((ViewerFragment) latest.getAdapter()).items.get(0).getName(), screen.episode.getName());
        return screen;
    }

    @Test
    public void episodeScreenPlaysTheEpisodeWhenItsCountdownRunsOut() throws Exception {
        EpisodeDetailsActivity screen = openFromHome();
        LatestEpisodes episode = screen.episode;
        // The title is the serie's name and the episode's name joined by " : ".
        assertEquals(episode.getSerieName() + " : " + episode.getName(), screen.views.episodeTitle.getText().toString());
        // idleFor moves the paused main looper's clock on by 3 s, running the countdown's posted
        // steps; the actual text is the failure message if it does not read "Up Next in : N s".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(screen.views.upNextText.getText().toString(),
                screen.views.upNextText.getText().toString().matches("Up Next in : [0-9]+ s"));

        // the countdown runs out: the episode plays in the app's player
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // After 10 more seconds, 13 in all, the countdown has run out and the screen's shadow
        // holds the player it started.
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(EasyPlexMainPlayer.class.getName(), started.getComponent().getClassName());
        PlaybackRequest request = started.getParcelableExtra("easyplex_media_key");
        // The request's url must equal the first video's link unchanged.
        assertEquals(episode.getVideos().get(0).getLink(), request.url);
    }

    @Test
    public void episodeWhoseLinkIsAVideoHostPlaysTheResolvedStream() throws Exception {
        // the screen of an episode whose link is its video host's page, which plays an HLS stream
        JsonObject episode = new Gson().toJsonTree(openFromHome().episode).getAsJsonObject();
        // The link is replaced by a host page on the test backend; with supported_hosts set to 1,
        // the player is expected to receive the stream that page leads to, not the page.
        episode.addProperty("link", System.getProperty("dordalia.baseUrl") + "hosts/voe/e/s1");
        episode.addProperty("supported_hosts", 1);
        // The episode travels as a JSON string under the "episode" extra, so the changed fields
        // reach the new screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EpisodeDetailsActivity.class)
                .putExtra("episode", episode.toString());
        EpisodeDetailsActivity screen = Robolectric.buildActivity(EpisodeDetailsActivity.class, intent).setup().get();
        screen.views.nextButton.performClick();
        Intent[] started = new Intent[1];
        // Resolving the host page takes time, so the player's start is polled rather than read at
        // once.
        assertTrue(TestBackend.waitFor(() -> (started[0] = shadowOf(screen).getNextStartedActivity()) != null));
        assertEquals(EasyPlexMainPlayer.class.getName(), started[0].getComponent().getClassName());
        // The host page on the backend leads to its sample HLS playlist, which must be the url the
        // player gets.
        assertEquals(System.getProperty("dordalia.baseUrl") + "videos/sample.m3u8",
                ((PlaybackRequest) started[0].getParcelableExtra("easyplex_media_key")).url);
    }

    @Test
    public void watchToUnlockPlaysTheEpisodeAfterTheRewardedAd() throws Exception {
        // settings returns a Runnable that puts the previous values back; running it in finally
        // keeps rewarded ads from staying on when an assertion fails.
        Runnable restore = TestBackend.settings("watch_ads_to_unlock", 1, "ad_network", "Admob",
                "admob_reward_unit_id", "unit-of-the-test");
        try {
            EpisodeDetailsActivity screen = openFromHome();
            // The screen's rewarded ad is awaited before the tap, so the offer below can play it.
            assertTrue(TestBackend.waitFor(() -> screen.rewardedAd != null));
            screen.views.nextButton.performClick();
            // The tap opens the unlock offer as the latest dialog; its watch-ads view plays the
            // ad, and the reward must start the player.
            Dialog unlock = ShadowDialog.getLatestDialog();
            unlock.findViewById(R.id.view_watch_ads_to_play).performClick();
            Intent[] started = new Intent[1];
            assertTrue(TestBackend.waitFor(() -> (started[0] = shadowOf(screen).getNextStartedActivity()) != null));
            assertEquals(EasyPlexMainPlayer.class.getName(), started[0].getComponent().getClassName());
        } finally {
            restore.run();
        }
    }
}
