package com.dordalia.ui.player;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;

import com.dordalia.R;
import androidx.appcompat.app.AlertDialog;

import com.dordalia.TestBackend;
import com.dordalia.ui.moviedetails.MovieDetailsActivity;
import com.dordalia.ui.moviedetails.MovieDetailsTest;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.google.android.exoplayer2.Player;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;


import java.time.Duration;

import app.manager.AdManager;
import app.media.NetworkConfig;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Resume: the user leaves the built-in player part-way through a movie; playing it again starts where they stopped,
 * from the backend's resume point (signed out, or signed in) or from the one kept on the device (offline resume, signed
 * out or in).
 */
@RunWith(RobolectricTestRunner.class)
public class ResumeTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Before
    public void behindTheLicenceCheck() {
        // Tests begin behind the licence check: the state a successful purchase verify stores.
        Context app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-of-the-test");
    }

    @Test
    public void signedOutThePlayerResumesFromTheBackendsPoint() throws Exception {
        new AdManager(RuntimeEnvironment.getApplication()).clear();
        playTwiceFrom("movie/3");
    }

    @Test
    public void signedInThePlayerResumesFromTheUsersPoint() throws Exception {
        signIn();
        playTwiceFrom("movie/5");
    }

    @Test
    public void offlineThePlayerResumesFromThePointOnTheDevice() throws Exception {
        new AdManager(RuntimeEnvironment.getApplication()).clear();
        // the settings the backend would serve with offline resume on
        RuntimeEnvironment.getApplication().getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit()
                .putString("settings", "{\"resume_offline\":1}").apply();
        playTwiceFrom("movie/2");
    }

    @Test
    public void offlineSignedInThePlayerResumesFromThePointOnTheDevice() throws Exception {
        signIn();
        RuntimeEnvironment.getApplication().getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit()
                .putString("settings", "{\"resume_offline\":1}").apply();
        playTwiceFrom("movie/3");
    }

    /** Signs in through the login screen; online, the home then loads the user (whose id keys the user's points). */
    private static void signIn() throws Exception {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        MovieDetailsTest.signIn();
        TestBackend.startApp();
        assertTrue(TestBackend.waitFor(() -> new AdManager(RuntimeEnvironment.getApplication()).getUser().getId() != null));
    }

    /** Plays the movie, leaves the player at 6 s, then plays it again: it goes on from there. */
    private static void playTwiceFrom(String movie) throws Exception {
        MovieDetailsActivity details = Robolectric.buildActivity(MovieDetailsActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(System.getProperty("dordalia.baseUrl") + movie))).setup().get();
        assertTrue(TestBackend.waitFor(() -> details.media != null && details.binding.actionButton.hasOnClickListeners()));

        ActivityController<EasyPlexMainPlayer> first = play(details);
        first.get().exoPlayer.seekTo(6_000L);
        assertTrue(TestBackend.waitFor(() -> first.get().exoPlayer.getCurrentPosition() >= 6_000L));
        first.get().onBackPressed();
        first.pause().stop().destroy();

        // the second play is at 6 s within a second of its start (not by playing on from 0)
        ActivityController<EasyPlexMainPlayer> second = play(details);
        long start = SystemClock.uptimeMillis();
        assertTrue(TestBackend.waitFor(() -> second.get().exoPlayer.getCurrentPosition() >= 6_000L));
        assertTrue(SystemClock.uptimeMillis() - start < 1_000L);
    }

    @Test
    public void leavingThePlayerBeforeItsResumePointComesEndsNothing() throws Exception {
        MovieDetailsActivity details = Robolectric.buildActivity(MovieDetailsActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(System.getProperty("dordalia.baseUrl") + "movie/1"))).setup().get();
        assertTrue(TestBackend.waitFor(() -> details.media != null && details.binding.actionButton.hasOnClickListeners()));
        // the user leaves the player as soon as it starts, before the resume lookup it sent is answered
        Robolectric.buildActivity(EasyPlexMainPlayer.class, start(details)).create().start().stop().destroy();
        // the backend's answer comes to the left player
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /** The play button, then the player it starts, once its clip is ready and playing from the start. */
    private static ActivityController<EasyPlexMainPlayer> play(MovieDetailsActivity details) throws Exception {
        ActivityController<EasyPlexMainPlayer> player = Robolectric.buildActivity(EasyPlexMainPlayer.class, start(details)).setup();
        assertTrue(TestBackend.waitFor(() -> player.get().exoPlayer != null
                && player.get().exoPlayer.getPlaybackState() == Player.STATE_READY));
        player.get().exoPlayer.play();
        return player;
    }

    /** The play button; the player it starts. */
    private static Intent start(MovieDetailsActivity details) throws Exception {
        ShadowDialog.reset();
        details.binding.actionButton.performClick();
        if (ShadowDialog.getLatestDialog() instanceof AlertDialog) {
            // with the backend's settings loaded (the app was started), the movie's links are offered first
            shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        }
        Intent[] started = new Intent[1];
        assertTrue(TestBackend.waitFor(() -> (started[0] = shadowOf(details).getNextStartedActivity()) != null));
        return started[0];
    }
}
