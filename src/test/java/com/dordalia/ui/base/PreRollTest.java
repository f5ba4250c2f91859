package com.dordalia.ui.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.R;
import com.dordalia.TestBackend;
import com.dordalia.ui.moviedetails.MovieDetailsActivity;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.gms.ads.interstitial.InterstitialAd;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The pre-roll of a home latest-episode card: with the pre-roll page on, a tap shows the page for its countdown, then
 * the row's AdMob interstitial; once that is dismissed the episode plays and the row loads its next interstitial.
 * With the settings' IMA ad tag, a movie's stream carries it into the player, whose IMA ads loader finds no ads, and
 * the movie plays.
 */
@RunWith(RobolectricTestRunner.class)
public class PreRollTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void pageThenInterstitialThenTheEpisodePlays() throws Exception {
        Runnable restore = TestBackend.settings("episode_webview", 1, "admob_interstitial_unit_id", "unit-of-the-test");
        try {
            // Tests begin behind the licence check: the state a successful purchase verify stores.
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putString(NetworkConfig.getLabel(), "verified by the test").apply();
            Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                    Settings.Secure.ANDROID_ID, "device-of-the-test");
            View home = TestBackend.startApp().getWindow().getDecorView();
            RecyclerView latest = home.findViewById(R.id.rvEpisodes);
            assertTrue(TestBackend.waitFor(() -> latest.getAdapter() != null && latest.getAdapter().getItemCount() > 0));
            RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = latest.getAdapter();
            ViewerFragment row = (ViewerFragment) (Object) adapter;
            RecyclerView.ViewHolder card = adapter.createViewHolder(latest, adapter.getItemViewType(0));
            adapter.bindViewHolder(card, 0);
            assertTrue(TestBackend.waitFor(() -> row.interstitialAd != null));
            InterstitialAd first = row.interstitialAd;

            card.itemView.performClick();
            // the page's ten-second countdown
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
            // the episode's servers are offered; the first is picked
            assertTrue(TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                    && ShadowDialog.getLatestDialog().isShowing()));
            shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
            Intent[] started = new Intent[1];
            assertTrue(TestBackend.waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication())
                    .getNextStartedActivity()) != null));
            assertEquals(EasyPlexMainPlayer.class.getName(), started[0].getComponent().getClassName());
            assertTrue(TestBackend.waitFor(() -> row.interstitialAd != null));
            assertNotSame(first, row.interstitialAd);
        } finally {
            restore.run();
        }
    }

    @Test
    public void imaAdTagGoesToThePlayersAdsLoaderAndTheMoviePlays() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Tests begin behind the licence check: the state a successful purchase verify stores.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-of-the-test");
        String base = System.getProperty("dordalia.baseUrl");
        // the settings the backend would serve with an IMA ad tag
        app.getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit()
                .putString("settings", "{\"ima_ad_tag\":\"" + base + "ads/vast.xml\"}").apply();
        MovieDetailsActivity details = Robolectric.buildActivity(MovieDetailsActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(base + "movie/1"))).setup().get();
        assertTrue(TestBackend.waitFor(() -> details.media != null && details.binding.actionButton.hasOnClickListeners()));
        details.binding.actionButton.performClick();
        Intent[] started = new Intent[1];
        assertTrue(TestBackend.waitFor(() -> (started[0] = shadowOf(details).getNextStartedActivity()) != null));

        EasyPlexMainPlayer player = Robolectric.buildActivity(EasyPlexMainPlayer.class, started[0]).setup().get();
        assertTrue(TestBackend.waitFor(() -> player.exoPlayer != null && player.exoPlayer.getCurrentMediaItem() != null));
        assertEquals(base + "ads/vast.xml",
                player.exoPlayer.getCurrentMediaItem().localConfiguration.adsConfiguration.adTagUri.toString());
        assertTrue(TestBackend.waitFor(() -> player.exoPlayer.getPlaybackState() == Player.STATE_READY));
        assertNotNull(player.adsLoader);
        player.exoPlayer.play();
        assertTrue(TestBackend.waitFor(() -> player.exoPlayer.getCurrentPosition() > 1_000L));
    }
}
