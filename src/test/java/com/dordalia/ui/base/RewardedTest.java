/*
 * Each of the three tests passes one ad network name, in the exact spelling given to the backend
 * settings, to one shared routine. That routine has the backend turn on watch-to-unlock for that
 * network with an AdMob reward unit. It marks the licence check passed, sets a device id, starts
 * the app and binds the first latest-episode card by hand. Clicking the card must show the unlock
 * dialog, whose watch-ads button leads to the server list. Picking the first server must then
 * start EasyPlexMainPlayer.
 */
package com.dordalia.ui.base;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.R;
import com.dordalia.TestBackend;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.media.NetworkConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Watch-to-unlock on a home latest-episode card: the card offers the unlock dialog, and watching the rewarded ad of the
 * network the settings pick (AppLovin's, IronSource's, AdMob's) plays the episode in the built-in player.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardedTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void appLovinRewardedAdPlaysTheEpisode() throws Exception {
        playAfterTheRewardedAdOf("AppLovin");
    }

    @Test
    public void ironSourceRewardedAdPlaysTheEpisode() throws Exception {
        playAfterTheRewardedAdOf("Ironsource");
    }

    @Test
    public void admobRewardedAdPlaysTheEpisode() throws Exception {
        playAfterTheRewardedAdOf("Admob");
    }

    /**
     * Covers the raw RecyclerView adapter assigned to a typed variable below.
     */
    @SuppressWarnings("unchecked")
    private static void playAfterTheRewardedAdOf(String network) throws Exception {
        // Keys alternate with values, and all three networks share the same reward unit id.
        Runnable restore = TestBackend.settings("watch_ads_to_unlock", 1, "ad_network", network,
                "admob_reward_unit_id", "unit-of-the-test");
        try {
            // Tests begin behind the licence check: the state a successful purchase verify stores.
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putString(NetworkConfig.getLabel(), "verified by the test").apply();
            // Stores a fixed ANDROID_ID in the simulated secure settings before the app starts.
            Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                    Settings.Secure.ANDROID_ID, "device-of-the-test");
            View home = TestBackend.startApp().getWindow().getDecorView();
            RecyclerView latest = home.findViewById(R.id.rvEpisodes);
            assertTrue(TestBackend.waitFor(() -> latest.getAdapter() != null && latest.getAdapter().getItemCount() > 0));
            RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = latest.getAdapter();
            // Creating and binding position 0 directly gives a clickable card without waiting for
            // RecyclerView's layout.
            RecyclerView.ViewHolder card = adapter.createViewHolder(latest, adapter.getItemViewType(0));
            adapter.bindViewHolder(card, 0);
            card.itemView.performClick();

            // The first dialog is the unlock dialog, of whatever class, so only whether it is
            // showing is checked here.
            assertTrue(TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().isShowing()));
            ShadowDialog.getLatestDialog().findViewById(R.id.view_watch_ads_to_play).performClick();
            // the episode's servers are offered; the first is picked
            assertTrue(TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                    && ShadowDialog.getLatestDialog().isShowing()));
            shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
            Intent[] started = new Intent[1];
            assertTrue(TestBackend.waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication())
                    .getNextStartedActivity()) != null));
            assertEquals(EasyPlexMainPlayer.class.getName(), started[0].getComponent().getClassName());
        } finally {
            // Runs in finally, so the settings call's Runnable runs even when an assertion above
            // fails.
            restore.run();
        }
    }
}
