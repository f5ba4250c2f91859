/*
 * Checks that, once a banner flag is on, each network's banner shows on its screen. The Unity and
 * AdMob tests change the backend's settings through TestBackend.settings and run the returned
 * Runnable in a finally block. The IronSource and Appodeal tests go through open, which writes a
 * copy of the catalogue's settings with one flag set into the "app_settings" preferences and then
 * builds the screen. Every check polls with TestBackend.waitFor until the banner is on screen.
 */
package com.dordalia.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;

import com.dordalia.R;
import com.dordalia.TestBackend;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.animes.AnimeDetailsActivity;
import com.dordalia.ui.moviedetails.MovieDetailsActivity;
import com.dordalia.ui.moviedetails.NativeAdTest;
import com.dordalia.ui.seriedetails.SerieDetailsActivity;
import com.google.android.gms.ads.AdView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.unity3d.services.banners.BannerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileReader;
import java.util.Arrays;

import app.media.NetworkConfig;
import server.BackendServer;

import static org.junit.Assert.assertTrue;

/**
 * Banners, as the backend's settings pick the network: Unity's on the main screen under the tabs; AdMob's on a
 * movie's details screen opened from home; IronSource's and Appodeal's on the series and anime screens.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerAdTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void unityBannerOnTheMainScreen() throws Exception {
        // The returned Runnable undoes the change; it runs in the finally block, so later tests
        // get the catalogue's settings back even when an assertion fails.
        Runnable restore = TestBackend.settings("unity_banner_enable", 1, "unity_banner_placement", "banner-of-the-test");
        try {
            // Tests begin behind the licence check: the state a successful purchase verify stores.
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putString(NetworkConfig.getLabel(), "verified by the test").apply();
            // The app starts only after the licence value is stored, so the main screen opens past
            // the check instead of stopping at it.
            BaseActivity base = TestBackend.startApp();
            // The banner arrives after the screen is up, so this polls the container rather than
            // checking it once.
            assertTrue(TestBackend.waitFor(() -> shows(base.binding.unityBannerContainer, BannerView.class)));
        } finally {
            restore.run();
        }
    }

    @Test
    public void admobBannerOnMovieDetails() throws Exception {
        Runnable restore = TestBackend.settings("banner_ad_enable", 1, "banner_ad_unit_id", "unit-of-the-test");
        try {
            // The settings change above is made before the movie screen is opened, so that screen
            // sees the AdMob flag on.
            MovieDetailsActivity details = NativeAdTest.openMovie();
            assertTrue(TestBackend.waitFor(() -> shows(details.binding.bannerContainer, AdView.class)));
        } finally {
            restore.run();
        }
    }

    @Test
    public void ironSourceBannerOnSerieAndAnime() throws Exception {
        // The series screen is checked with its own container field, ironsourceBannerContainer,
        // before the anime screen is opened.
        SerieDetailsActivity serie = open(SerieDetailsActivity.class, "11", "ironsource_banner_enable");
        assertTrue(TestBackend.waitFor(() -> shows(serie.binding.ironsourceBannerContainer, IronSourceBannerLayout.class)));
        AnimeDetailsActivity anime = open(AnimeDetailsActivity.class, "21", "ironsource_banner_enable");
        // The anime screen's field is spelled ironSourceBannerContainer, with a capital S, unlike
        // the series screen's.
        assertTrue(TestBackend.waitFor(() -> shows(anime.binding.ironSourceBannerContainer, IronSourceBannerLayout.class)));
    }

    @Test
    public void appodealBannerOnSerieAndAnime() throws Exception {
        for (Class<? extends Activity> screen : Arrays.asList(SerieDetailsActivity.class, AnimeDetailsActivity.class)) {
            // The series screen gets media id "11" and the anime screen gets "21", the same ids
            // the IronSource test uses.
            Activity details = open(screen, screen == SerieDetailsActivity.class ? "11" : "21", "appodeal_banner_enable");
            // The Appodeal banner is looked up by its view id, not as a container's child, and
            // isShown requires it and all its ancestors to be visible.
            assertTrue(TestBackend.waitFor(() -> details.findViewById(R.id.appodealBannerView) != null
                    && details.findViewById(R.id.appodealBannerView).isShown()));
        }
    }

    /** Opens a serie's or an anime's screen, as its card does, with the backend's settings and the banner flag on. */
    private static <T extends Activity> T open(Class<T> screen, String id, String bannerFlag) throws Exception {
        // Each call stores the licence value itself, because these tests open their screen without
        // going through startApp.
        Context app = RuntimeEnvironment.getApplication();
        // Tests begin behind the licence check: the state a successful purchase verify stores.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        // The catalogue file is parsed again on every call, so the flag is added only to this
        // in-memory copy and the file stays as it is.
        JsonObject settings = JsonParser.parseReader(new FileReader(BackendServer.CATALOGUE)).getAsJsonObject()
                .getAsJsonObject("settings");
        // addProperty replaces any value the catalogue already has for the flag, so the flag ends
        // up 1 either way.
        settings.addProperty(bannerFlag, 1);
        // This is written before buildActivity below, so the screen reads the settings with the
        // flag already set.
        app.getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit().putString("settings", settings.toString()).apply();
        Media media = new Media();
        media.id = id;
        // Only the id is set on the Media sent as the "movie" extra; setup() takes the activity
        // through create, start and resume.
        return Robolectric.buildActivity(screen, new Intent(app, screen).putExtra("movie", media)).setup().get();
    }

    /** Whether the container is on screen holding one banner of the kind. */
    private static boolean shows(FrameLayout container, Class<? extends View> kind) {
        // Exactly one child of the given class must be present; an empty container, a second child
        // or another view type all fail.
        return container.isShown() && container.getChildCount() == 1 && kind.isInstance(container.getChildAt(0));
    }
}
