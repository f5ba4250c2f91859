/*
 * Marks the licence check as passed, has the backend turn on watch-to-unlock with StartApp, and
 * starts the app. It then binds the first featured card by hand, clicks its play button and polls
 * the started activities until the movie details screen opens for that card's first title. The
 * Runnable returned by the settings call runs in finally, whether or not an assertion fails.
 */
package com.dordalia.ui.base;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.R;
import com.dordalia.TestBackend;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.moviedetails.MovieDetailsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.media.NetworkConfig;
import app.ui.handlers.DetailScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A featured movie card's play button with watch-to-unlock on and StartApp's rewarded video: once the video has
 * played (VideoEventListener), the movie's details open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class FeaturedUnlockTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void startAppRewardOpensTheMovie() throws Exception {
        // Tests begin behind the licence check: the state a successful purchase verify stores.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        // Each key is followed by its value, and the returned Runnable is held for the finally
        // block.
        Runnable restore = TestBackend.settings("watch_ads_to_unlock", 1, "ad_network", "StartApp");
        try {
            View home = TestBackend.startApp().getWindow().getDecorView();
            RecyclerView featured = home.findViewById(R.id.rvContent);
            // The adapter fills asynchronously, so the test polls until it holds at least one item
            // before casting it to DetailScreen.
            assertTrue(TestBackend.waitFor(() -> featured.getAdapter() != null && featured.getAdapter().getItemCount() > 0));
            DetailScreen adapter = (DetailScreen) featured.getAdapter();
            // The holder is created and bound by hand at position 0, so the click does not depend
            // on RecyclerView having laid the card out.
            DetailScreen.FeaturedHolder card = adapter.createViewHolder(featured, adapter.getItemViewType(0));
            adapter.bindViewHolder(card, 0);
            card.binding.playButton.performClick();

            // A one-slot array lets the lambda keep the intent it polled, because a lambda can
            // only capture effectively final locals.
            Intent[] opened = new Intent[1];
            assertTrue(TestBackend.waitFor(
                    () -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
            assertEquals(MovieDetailsActivity.class.getName(), opened[0].getComponent().getClassName());
            assertEquals(card.screen.items.get(0).getTitle(), ((Media) opened[0].getParcelableExtra("movie")).getTitle());
        } finally {
            restore.run();
            TestBackend.startApp();
        }
    }
}
