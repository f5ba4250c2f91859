package com.dordalia.ui.moviedetails;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.dordalia.TestBackend;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.media.NetworkConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A free movie for a free user with an AppLovin interstitial unit set: the play button shows the interstitial the
 * screen loaded, and the player starts once it is hidden, not before.
 */
@RunWith(RobolectricTestRunner.class)
public class FreePlayInterstitialTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void theInterstitialShowsBeforeTheFreeMoviePlays() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Tests begin behind the licence check: the state a successful purchase verify stores.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-of-the-test");
        // the settings the backend would serve with an AppLovin interstitial unit
        app.getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit()
                .putString("settings", "{\"applovin_interstitial_unit_id\":\"unit-of-the-test\"}").apply();
        MovieDetailsActivity details = Robolectric.buildActivity(MovieDetailsActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(System.getProperty("dordalia.baseUrl") + "movie/1")))
                .setup().get();
        assertTrue(TestBackend.waitFor(() -> details.media != null && details.binding.actionButton.hasOnClickListeners()
                && details.interstitialAd.isReady()));

        details.binding.actionButton.performClick();
        // the interstitial is on screen: nothing has started yet
        assertNull(shadowOf(details).peekNextStartedActivity());
        Intent[] started = new Intent[1];
        assertTrue(TestBackend.waitFor(() -> (started[0] = shadowOf(details).getNextStartedActivity()) != null));
        assertEquals(EasyPlexMainPlayer.class.getName(), started[0].getComponent().getClassName());
    }
}
