package com.dordalia.ui.base;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;

import com.dordalia.TestBackend;
import com.dordalia.ui.moviedetails.MovieDetailsActivity;
import com.dordalia.ui.moviedetails.NativeAdTest;
import com.google.android.gms.ads.AdView;
import com.unity3d.services.banners.BannerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.media.NetworkConfig;

import static org.junit.Assert.assertTrue;

/**
 * Banners, as the backend's settings pick the network: Unity's on the main screen under the tabs; AdMob's on a
 * movie's details screen opened from home.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerAdTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void unityBannerOnTheMainScreen() throws Exception {
        Runnable restore = TestBackend.settings("unity_banner_enable", 1, "unity_banner_placement", "banner-of-the-test");
        try {
            // Tests begin behind the licence check: the state a successful purchase verify stores.
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putString(NetworkConfig.getLabel(), "verified by the test").apply();
            BaseActivity base = TestBackend.startApp();
            assertTrue(TestBackend.waitFor(() -> shows(base.binding.unityBannerContainer, BannerView.class)));
        } finally {
            restore.run();
        }
    }

    @Test
    public void admobBannerOnMovieDetails() throws Exception {
        Runnable restore = TestBackend.settings("banner_ad_enable", 1, "banner_ad_unit_id", "unit-of-the-test");
        try {
            MovieDetailsActivity details = NativeAdTest.openMovie();
            assertTrue(TestBackend.waitFor(() -> shows(details.binding.bannerContainer, AdView.class)));
        } finally {
            restore.run();
        }
    }

    /** Whether the container is on screen holding one banner of the kind. */
    private static boolean shows(FrameLayout container, Class<? extends View> kind) {
        return container.isShown() && container.getChildCount() == 1 && kind.isInstance(container.getChildAt(0));
    }
}
