package com.dordalia.ui.player;

import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.R;
import com.dordalia.TestBackend;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.base.BaseActivity;
import com.dordalia.ui.moviedetails.MovieDetailsActivity;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import app.media.NetworkConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Continue watching: the user leaves the built-in player part-way through a movie; home's continue-watching row then
 * shows the movie (from the watch history the player stored), and its card opens that movie's details.
 */
@RunWith(RobolectricTestRunner.class)
public class ContinueWatchingTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void leavingThePlayerPutsTheMovieInContinueWatching() throws Exception {
        // Tests begin behind the licence check: the state a successful purchase verify stores.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device-of-the-test");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(System.getProperty("dordalia.baseUrl") + "movie/1"));
        MovieDetailsActivity details = Robolectric.buildActivity(MovieDetailsActivity.class, link).setup().get();
        assertTrue(TestBackend.waitFor(() -> details.media != null && details.binding.actionButton.hasOnClickListeners()));
        String title = details.media.getTitle();

        // play it, then leave the player with back
        details.binding.actionButton.performClick();
        Intent[] started = new Intent[1];
        assertTrue(TestBackend.waitFor(() -> (started[0] = shadowOf(details).getNextStartedActivity()) != null));
        ActivityController<EasyPlexMainPlayer> playing = Robolectric.buildActivity(EasyPlexMainPlayer.class, started[0]).setup();
        assertTrue(TestBackend.waitFor(() -> playing.get().exoPlayer != null && playing.get().exoPlayer.getCurrentMediaItem() != null));
        playing.get().onBackPressed();
        playing.pause().stop().destroy();

        // home's continue-watching row shows the movie
        BaseActivity base = TestBackend.startApp();
        RecyclerView row = base.findViewById(R.id.episodesList);
        assertTrue(TestBackend.waitFor(() -> row.getAdapter() != null && row.getAdapter().getItemCount() > 0));
        assertEquals(List.of(title), TestBackend.rows(base.getWindow().getDecorView()).get("episodesList"));

        // its card opens the movie's details
        row.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent[] opened = new Intent[1];
        assertTrue(TestBackend.waitFor(
                () -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        assertEquals(MovieDetailsActivity.class.getName(), opened[0].getComponent().getClassName());
        assertEquals(title, ((Media) opened[0].getParcelableExtra("movie")).getTitle());
    }
}
