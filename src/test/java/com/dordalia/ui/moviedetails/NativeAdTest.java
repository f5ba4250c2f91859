package com.dordalia.ui.moviedetails;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.dordalia.TestBackend;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.media.NetworkConfig;
import settings.Settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Native ads on a movie's details screen, as the settings pick the network: AdMob's native ad (its headline), then
 * AppLovin's.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeAdTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void theNativeAdOfTheNetworkTheSettingsPickShows() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Tests begin behind the licence check: the state a successful purchase verify stores.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        // the settings the backend would serve with AdMob's native ad on
        app.getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit().putString("settings",
                "{\"admob_native_enable\":1,\"admob_native_unit_id\":\"native-of-the-test\"}").apply();
        MovieDetailsActivity admob = open();
        assertTrue(TestBackend.waitFor(() -> admob.binding.nativeAdContainer.getChildCount() == 1
                && admob.binding.nativeAdContainer.getChildAt(0) instanceof NativeAdView));
        NativeAdView shown = (NativeAdView) admob.binding.nativeAdContainer.getChildAt(0);
        assertTrue(shown.isShown());
        assertEquals(admob.nativeAd.getHeadline(), ((TextView) shown.getHeadlineView()).getText().toString());

        // the same with AppLovin's native ad on instead
        admob.appSettings.saveSettings(new Gson().fromJson(
                "{\"applovin_native_enable\":1,\"applovin_native_unit_id\":\"native-of-the-test\"}", Settings.class));
        MovieDetailsActivity applovin = open();
        assertTrue(TestBackend.waitFor(() -> applovin.maxAd != null && applovin.binding.nativeAdContainer.getChildCount() == 1
                && applovin.binding.nativeAdContainer.getChildAt(0) instanceof MaxNativeAdView
                && applovin.binding.nativeAdContainer.getChildAt(0).isShown()));
        assertEquals(null, applovin.nativeAd);
    }

    private static MovieDetailsActivity open() {
        return Robolectric.buildActivity(MovieDetailsActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse(System.getProperty("dordalia.baseUrl") + "movie/2"))).setup().get();
    }
}
