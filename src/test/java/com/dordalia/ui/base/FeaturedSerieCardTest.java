/*
 * Starts the app against the test backend, binds home's carousel item at position 1 into a new
 * holder, and checks that a tap on the whole card starts the serie's details screen carrying that
 * item's title.
 */
package com.dordalia.ui.base;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.R;
import com.dordalia.TestBackend;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.seriedetails.SerieDetailsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.media.NetworkConfig;
import app.ui.handlers.DetailScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A tap on home's featured serie card opens the serie's screen (through OpenDetailsObserver). */
@RunWith(RobolectricTestRunner.class)
public class FeaturedSerieCardTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void serieCardOpensTheSeriesScreen() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        View home = TestBackend.startApp().getWindow().getDecorView();
        RecyclerView featured = home.findViewById(R.id.rvContent);
        // At least two items must be loaded for position 1 to exist.
        assertTrue(TestBackend.waitFor(() -> featured.getAdapter() != null && featured.getAdapter().getItemCount() > 1));
        DetailScreen adapter = (DetailScreen) featured.getAdapter();
        // Guards the premise, so the test fails here if position 1 is not a serie rather than at
        // the opened screen.
        assertEquals("serie", adapter.items.get(1).getType());
        DetailScreen.FeaturedHolder card = adapter.createViewHolder(featured, adapter.getItemViewType(1));
        adapter.bindViewHolder(card, 1);
        // Drops the starts queued while the app launched, so the next started activity polled is
        // the one the card's tap causes.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // A tap on the card itself, not on any of its buttons.
        card.itemView.performClick();
        Intent[] opened = new Intent[1];
        assertTrue(TestBackend.waitFor(
                () -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        assertEquals(SerieDetailsActivity.class.getName(), opened[0].getComponent().getClassName());
        // The opened screen is matched to the item by title.
        assertEquals(adapter.items.get(1).getTitle(), ((Media) opened[0].getParcelableExtra("movie")).getTitle());
    }
}
