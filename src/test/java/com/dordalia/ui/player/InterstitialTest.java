/*
 * Drives each test through the app's own screens against the test backend. The shared flow stores
 * ad settings, opens the series from a home row, and gets past the episode row's watch-to-unlock
 * offer to play the first episode. It then presses the player's next-episode button and checks
 * that the unlock dialog's watch button leads to the next episode playing. The three tests differ
 * only in the ad network name they store, and the settings are put back afterwards. Each step
 * polls with TestBackend.waitFor, so asynchronous loading finishes before the next call depends on
 * it.
 */
package com.dordalia.ui.player;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.R;
import com.dordalia.TestBackend;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.dordalia.ui.seriedetails.SerieDetailsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import app.media.NetworkConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Interstitials before the next episode: with watch-to-unlock on (the first episode unlocked on the series screen), the
 * player's next-episode button offers the unlock dialog; watching the ad network's interstitial (AdMob's, Vungle's,
 * StartApp's) plays the season's next episode once it closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class InterstitialTest {

    /**
     * Starts the backend once, before any test of the class runs.
     */
    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void admobInterstitialThenTheNextEpisode() throws Exception {
        nextEpisodeAfterTheInterstitialOf("Admob");
    }

    @Test
    public void vungleInterstitialThenTheNextEpisode() throws Exception {
        nextEpisodeAfterTheInterstitialOf("Vungle");
    }

    @Test
    public void startAppInterstitialThenTheNextEpisode() throws Exception {
        nextEpisodeAfterTheInterstitialOf("StartApp");
    }

    private static void nextEpisodeAfterTheInterstitialOf(String network) throws Exception {
        // The returned Runnable restores the previous settings; running it in the finally block
        // keeps these ad settings from leaking into later tests, even when an assertion fails.
        Runnable restore = TestBackend.settings("watch_ads_to_unlock", 1, "ad_network", network,
                "admob_reward_unit_id", "unit-of-the-test", "startapp_id", "app-of-the-test");
        try {
            EasyPlexMainPlayer player = playFirstEpisode();
            player.binding.playerView.getControlView().findViewById(R.id.next_episode).performClick();
            // The check for the watch-ads view picks out the unlock dialog, not the links dialog
            // that playFirstEpisode left as an earlier latest dialog.
            assertTrue(TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.view_watch_ads_to_play) != null));
            ShadowDialog.getLatestDialog().findViewById(R.id.view_watch_ads_to_play).performClick();
            assertTrue(TestBackend.waitFor(() -> player.mediaSource != null
                    && "Signal Fires".equals(player.mediaSource.episodeName)));
            // Comparing with the playing item's URI proves the next episode's stream was loaded
            // into the player, not only its metadata.
            assertEquals(player.mediaSource.url, player.exoPlayer.getCurrentMediaItem().localConfiguration.uri.toString());
        } finally {
            restore.run();
        }
    }

    /** Opens the series from its home card and plays its first episode's link in the built-in player. */
    private static EasyPlexMainPlayer playFirstEpisode() throws Exception {
        // Tests begin behind the licence check: the state a successful purchase verify stores.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        // Gives the device a fixed id for the app to read.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device-of-the-test");
        View home = TestBackend.startApp().getWindow().getDecorView();
        assertTrue(TestBackend.waitFor(() -> TestBackend.rows(home).values().stream()
                .anyMatch(items -> items.stream().anyMatch(item -> item.startsWith("Harbor Lights")))));
        Map<String, List<String>> rows = TestBackend.rows(home);
        // The serie's card may also sit in the rvContent row, which is skipped; findFirst().get()
        // throws if no other row holds it.
        String row = rows.keySet().stream().filter(r -> !r.equals("rvContent")
                && rows.get(r).stream().anyMatch(item -> item.startsWith("Harbor Lights"))).findFirst().get();
        // The row key is a view id's entry name, resolved back to the id; the position is the
        // card's index in that row, so the click binds the Harbor Lights card.
        click(home.findViewById(home.getResources().getIdentifier(row, "id", home.getContext().getPackageName())),
                rows.get(row).indexOf(rows.get(row).stream().filter(i -> i.startsWith("Harbor Lights")).findFirst().get()),
                View.NO_ID);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SerieDetailsActivity details = Robolectric.buildActivity(SerieDetailsActivity.class, opened).setup().get();
        // Waits for at least one episode so that binding position 0 has a row.
        assertTrue(TestBackend.waitFor(() -> details.binding.recyclerViewEpisodes.getAdapter() != null
                && details.binding.recyclerViewEpisodes.getAdapter().getItemCount() > 0));
        // the row's own watch-to-unlock offer (the same network's rewarded ad), then its links
        click(details.binding.recyclerViewEpisodes, 0, R.id.itemLayout);
        // The row's click loads a rewarded ad first; the watch button is pressed only once that ad
        // exists.
        assertTrue(TestBackend.waitFor(() -> details.episodeAdapter.rewardedAd != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.view_watch_ads_to_play).performClick();
        // After the ad, the episode's links show in an AlertDialog; index 0 is the first link.
        assertTrue(TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        ListView links = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        links.performItemClick(links.getChildAt(0), 0, 0);
        // A one-element array lets the lambda store the intent, since lambdas cannot assign
        // captured locals; getNextStartedActivity removes the intent it returns, so a second call
        // would not see it again.
        Intent[] started = new Intent[1];
        assertTrue(TestBackend.waitFor(() -> (started[0] = shadowOf(details).getNextStartedActivity()) != null));
        EasyPlexMainPlayer player = Robolectric.buildActivity(EasyPlexMainPlayer.class, started[0]).setup().get();
        assertTrue(TestBackend.waitFor(() -> player.exoPlayer != null && player.exoPlayer.getCurrentMediaItem() != null));
        return player;
    }

    /** Binds the list's item at position and clicks it (or its view of the given id) as a user does. */
    @SuppressWarnings("unchecked")
    private static void click(View view, int position, int id) {
        RecyclerView list = (RecyclerView) view;
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // Creating and binding a holder straight through the adapter runs the click listeners set
        // at bind time, without waiting for the list to lay out that child.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        (id == View.NO_ID ? holder.itemView : holder.itemView.findViewById(id)).performClick();
    }
}
