/*
 * Drives watch-to-unlock end to end under Robolectric against the test backend. It first seeds the
 * licence preference, a device id and the cached app settings, then opens a movie's details from a
 * view intent and taps play twice. The first dialog is answered through its watch-ads entry, which
 * must start the player. The second tap must raise a new dialog whose go-pro entry starts the
 * settings screen. Each step polls with TestBackend.waitFor, because loading, ad setup and dialog
 * display finish asynchronously.
 */
package com.dordalia.ui.player;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.dordalia.R;
import com.dordalia.TestBackend;
import com.dordalia.ui.moviedetails.MovieDetailsActivity;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.dordalia.ui.settings.SettingsActivity;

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
 * Watch-to-unlock as the code gates it (watch_ads_to_unlock on, a free user, an item that is not premium-only): the
 * play button offers the dialog; watching the AdMob rewarded ad starts the player, "go pro" opens the settings screen.
 */
@RunWith(RobolectricTestRunner.class)
public class UnlockTest {

    /**
     * Starts the backend once for the whole class, before any screen is built and sends requests.
     */
    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void rewardedAdStartsThePlayerAndGoProOpensSettings() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Tests begin behind the licence check: the state a successful purchase verify stores.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        // Gives code that reads the device identifier a fixed, non-null value for the run.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-of-the-test");
        // the settings the backend would serve with watch-to-unlock on and AdMob as the rewarded network
        app.getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit().putString("settings",
                "{\"watch_ads_to_unlock\":1,\"ad_network\":\"Admob\",\"admob_reward_unit_id\":\"unit-of-the-test\"}")
                .apply();
        String base = System.getProperty("dordalia.baseUrl");
        // The URI is movie/2 appended directly to the base URL property, so that property has to
        // end in a path separator to form a valid address.
        MovieDetailsActivity details = Robolectric.buildActivity(MovieDetailsActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(base + "movie/2"))).setup().get();
        // Clicking before the media, the rewarded ad and the play listener all exist could show no
        // dialog, or one without an ad to watch.
        assertTrue(TestBackend.waitFor(() -> details.media != null && details.rewardedAd != null
                && details.binding.actionButton.hasOnClickListeners()));

        details.binding.actionButton.performClick();
        assertTrue(TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()));
        // Kept so the second wait can tell a freshly shown dialog apart from this one.
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.view_watch_ads_to_play).performClick();
        // A one-element array lets the lambda store the intent it polled, since a lambda cannot
        // assign a local variable.
        Intent[] started = new Intent[1];
        assertTrue(TestBackend.waitFor(() -> (started[0] = shadowOf(details).getNextStartedActivity()) != null));
        // Compares class names, because the started intent carries only a component, not an
        // instance.
        assertEquals(EasyPlexMainPlayer.class.getName(), started[0].getComponent().getClassName());

        details.binding.actionButton.performClick();
        // Requiring a different, showing dialog keeps the wait from passing on the first one.
        assertTrue(TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != offer
                && ShadowDialog.getLatestDialog().isShowing()));
        ShadowDialog.getLatestDialog().findViewById(R.id.text_view_go_pro).performClick();
        assertTrue(TestBackend.waitFor(() -> (started[0] = shadowOf(details).getNextStartedActivity()) != null));
        assertEquals(SettingsActivity.class.getName(), started[0].getComponent().getClassName());
    }
}
