package com.dordalia.ui.moviedetails;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.dordalia.R;
import com.dordalia.TestBackend;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.media.NetworkConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Watch-to-unlock on a movie with the rewarded ad of the network the settings pick: AppLovin's (shown when ready, its
 * listener set after) and Appodeal's (its callbacks set right after show) each start the player once the ad ends.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardedTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void appLovinRewardedAdStartsThePlayer() throws Exception {
        playAfterTheRewardedAdOf("AppLovin");
    }

    @Test
    public void appodealRewardedAdStartsThePlayer() throws Exception {
        playAfterTheRewardedAdOf("Appodeal");
    }

    private static void playAfterTheRewardedAdOf(String network) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Tests begin behind the licence check: the state a successful purchase verify stores.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-of-the-test");
        // the settings the backend would serve with watch-to-unlock on and the network picked
        app.getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit().putString("settings",
                "{\"watch_ads_to_unlock\":1,\"ad_network\":\"" + network + "\",\"applovin_reward_unit_id\":\"unit\"}")
                .apply();
        MovieDetailsActivity details = Robolectric.buildActivity(MovieDetailsActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(System.getProperty("dordalia.baseUrl") + "movie/2")))
                .setup().get();
        assertTrue(TestBackend.waitFor(() -> details.media != null && details.binding.actionButton.hasOnClickListeners()));

        details.binding.actionButton.performClick();
        assertTrue(TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()));
        ShadowDialog.getLatestDialog().findViewById(R.id.view_watch_ads_to_play).performClick();
        Intent[] started = new Intent[1];
        assertTrue(TestBackend.waitFor(() -> (started[0] = shadowOf(details).getNextStartedActivity()) != null));
        assertEquals(EasyPlexMainPlayer.class.getName(), started[0].getComponent().getClassName());
    }
}
