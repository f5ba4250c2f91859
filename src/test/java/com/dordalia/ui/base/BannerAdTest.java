package com.dordalia.ui.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;

import com.dordalia.TestBackend;
import com.dordalia.ui.moviedetails.MovieDetailsActivity;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.unity3d.services.banners.BannerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.media.NetworkConfig;
import settings.Settings;

import static org.junit.Assert.assertTrue;

/**
 * Banners, as the settings pick the network: with Unity's banner on, the main screen shows it under the tabs; with
 * AdMob's banner on instead, a movie's details screen shows AdMob's.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerAdTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void theBannerOfTheNetworkTheSettingsPickShows() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Tests begin behind the licence check: the state a successful purchase verify stores.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        // the settings the backend would serve with Unity's banner on
        app.getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit().putString("settings",
                "{\"unity_banner_enable\":1,\"unity_banner_placement\":\"banner-of-the-test\"}").apply();
        BaseActivity base = Robolectric.buildActivity(BaseActivity.class).setup().get();
        assertTrue(TestBackend.waitFor(() -> shows(base.binding.unityBannerContainer, BannerView.class)));

        // the same with AdMob's banner on instead: the movie details screen shows it
        base.settingsProvider.saveSettings(new Gson().fromJson(
                "{\"banner_ad_enable\":1,\"banner_ad_unit_id\":\"unit-of-the-test\"}", Settings.class));
        MovieDetailsActivity details = Robolectric.buildActivity(MovieDetailsActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse(System.getProperty("dordalia.baseUrl") + "movie/2"))).setup().get();
        assertTrue(TestBackend.waitFor(() -> shows(details.binding.bannerContainer, AdView.class)));
        assertTrue(details.binding.unityBannerContainer.getChildCount() == 0);
    }

    /** Whether the container is on screen holding one banner of the kind. */
    static boolean shows(FrameLayout container, Class<? extends View> kind) {
        return container.isShown() && container.getChildCount() == 1 && kind.isInstance(container.getChildAt(0));
    }
}
