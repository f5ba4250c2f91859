package com.dordalia.ui.moviedetails;

import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.dordalia.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.media.NetworkConfig;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The licence check: a details screen closes the app while no purchase verify has succeeded (the backend's verify
 * always refuses), and stays once the stored state is there.
 */
@RunWith(RobolectricTestRunner.class)
public class LicenceGateTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    /** Opens the movie's details as a link to it does, and waits until the details have loaded. */
    private static MovieDetailsActivity open() throws InterruptedException {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(System.getProperty("dordalia.baseUrl") + "movie/1"));
        MovieDetailsActivity details = Robolectric.buildActivity(MovieDetailsActivity.class, link).setup().get();
        assertTrue(TestBackend.waitFor(() -> details.media != null));
        return details;
    }

    @Test
    public void closesWhileNoVerifyHasSucceeded() throws Exception {
        assertTrue(open().isFinishing());
    }

    @Test
    public void notificationScreenClosesWhileNoVerifyHasSucceeded() throws Exception {
        TestBackend.startApp();
        Intent tap = new Intent("com.dordalia.action.MOVIE_NOTIFICATION").putExtra("id", "1");
        MovieNotificationLaunchActivity screen = Robolectric.buildActivity(MovieNotificationLaunchActivity.class, tap).setup().get();

        assertTrue(TestBackend.waitFor(screen::isFinishing));
        assertFalse(screen.binding.playButton.isShown());
    }

    @Test
    public void staysOnceAVerifyHasSucceeded() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        assertFalse(open().isFinishing());
    }
}
