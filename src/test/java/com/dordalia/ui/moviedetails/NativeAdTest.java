/*
 * Checks that a movie's details screen shows a native ad once a backend setting turns one ad
 * network on, running on Robolectric against one backend shared by the class. Each test switches
 * one network on, opens details through openMovie and polls until the ad container's first child
 * is that network's ad view and is shown. The Runnable that settings returns runs in finally.
 */
package com.dordalia.ui.moviedetails;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.dordalia.R;
import com.dordalia.TestBackend;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.media.NetworkConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native ads on a movie's details screen, opened from home, as the backend's settings pick the network: AdMob's
 * native ad shows its headline; AppLovin's shows its ad view.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeAdTest {

    /**
     * Runs once before any test, so both tests share the backend that TestBackend.start brings up.
     */
    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void admobNativeAdOnMovieDetails() throws Exception {
        // settings takes key/value pairs; here it sets the AdMob native switch to 1 and gives it a
        // unit id.
        Runnable restore = TestBackend.settings("admob_native_enable", 1, "admob_native_unit_id", "native-of-the-test");
        try {
            MovieDetailsActivity details = openMovie();
            // The ad loads asynchronously, so the test polls. isShown also needs every ancestor of
            // the view to be visible.
            assertTrue(TestBackend.waitFor(() -> details.nativeAd != null
                    && details.binding.nativeAdContainer.getChildAt(0) instanceof NativeAdView
                    && details.binding.nativeAdContainer.getChildAt(0).isShown()));
            NativeAdView shown = (NativeAdView) details.binding.nativeAdContainer.getChildAt(0);
            // The headline view must show the loaded ad's own headline, so the ad was bound into
            // the view and not only attached.
            assertEquals(details.nativeAd.getHeadline(), ((TextView) shown.getHeadlineView()).getText().toString());
        } finally {
            restore.run();
        }
    }

    @Test
    public void applovinNativeAdOnMovieDetails() throws Exception {
        Runnable restore = TestBackend.settings("applovin_native_enable", 1, "applovin_native_unit_id", "native-of-the-test");
        try {
            MovieDetailsActivity details = openMovie();
            // For AppLovin only the view's type and visibility are checked; no field of the ad is
            // compared.
            assertTrue(TestBackend.waitFor(() -> details.maxAd != null
                    && details.binding.nativeAdContainer.getChildAt(0) instanceof MaxNativeAdView
                    && details.binding.nativeAdContainer.getChildAt(0).isShown()));
        } finally {
            restore.run();
        }
    }

    /** Starts the app and opens the details of home's first featured movie, as a tap on its card does. */
    public static MovieDetailsActivity openMovie() throws Exception {
        // Tests begin behind the licence check: the state a successful purchase verify stores.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        View home = TestBackend.startApp().getWindow().getDecorView();
        RecyclerView featured = home.findViewById(R.id.rvContent);
        assertTrue(TestBackend.waitFor(() -> featured.getAdapter() != null && featured.getAdapter().getItemCount() > 0));
        featured.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A one-element array lets the lambda store the Intent it captures, since a lambda may not
        // assign a local variable.
        Intent[] opened = new Intent[1];
        assertTrue(TestBackend.waitFor(
                () -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        // The started Intent is only recorded, so the details activity is built from it and taken
        // through setup.
        return Robolectric.buildActivity(MovieDetailsActivity.class, opened[0]).setup().get();
    }
}
