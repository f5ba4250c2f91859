/*
 * Opens the details screens of a serie and of an anime from their cards on home and checks that
 * each has exactly one control labelled "Share", by text or by content description. Tapping that
 * control must send an ACTION_SEND intent whose text contains the title. Both screens are built
 * from intents that open records after clicking a hand-bound card in the home row holding the
 * title, and each screen is waited on until one of its buttons has a listener before it is
 * checked.
 */
package com.dordalia.ui.seriedetails;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.R;
import com.dordalia.TestBackend;
import com.dordalia.ui.animes.AnimeDetailsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.media.NetworkConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** On the series and the anime screens, the control labelled "Share" shares the title. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class DetailsLabelsTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void theShareControlShares() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        View home = TestBackend.startApp().getWindow().getDecorView();
        SerieDetailsActivity serie = Robolectric.buildActivity(SerieDetailsActivity.class, open(home, "Harbor Lights")).setup().get();
        // The wait on the comments button's listener gives the screen time to wire its controls
        // before the share control is looked for.
        assertTrue(TestBackend.waitFor(() -> serie.binding.commentsButton.hasOnClickListeners()));
        assertShares(serie, "Harbor Lights");
        AnimeDetailsActivity anime = Robolectric.buildActivity(AnimeDetailsActivity.class, open(home, "Moss & Cinder")).setup().get();
        assertTrue(TestBackend.waitFor(() -> anime.binding.playButton.hasOnClickListeners()));
        assertShares(anime, "Moss & Cinder");
    }

    private static void assertShares(Activity screen, String title) {
        ArrayList<View> labelled = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(labelled, "Share",
                View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // Matching by text also finds plain text views, so only buttons and views with a content
        // description are kept.
        labelled.removeIf(v -> !(v instanceof Button || v.getContentDescription() != null));
        assertEquals(1, labelled.size());
        labelled.get(0).performClick();
        // The send intent is recorded on the screen's own shadow, which is where it is read from.
        Intent sent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // contains allows wording around the title in the shared text.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains(title));
    }

    /** Taps the title's card in a home row; returns the details screen it opens. */
    private static Intent open(View home, String title) throws InterruptedException {
        RecyclerView featured = home.findViewById(R.id.rvContent);
        assertTrue(TestBackend.waitFor(() -> featured.getAdapter() != null && featured.getAdapter().getItemCount() > 0));
        Map<String, List<String>> rows = TestBackend.rows(home);
        // The rvContent list is left out, and the first row, in the map's key order, holding a
        // card that starts with the title is used.
        String row = rows.keySet().stream().filter(r -> !r.equals("rvContent")
                && rows.get(r).stream().anyMatch(item -> item.startsWith(title))).findFirst().get();
        RecyclerView list = home.findViewById(home.getResources().getIdentifier(row, "id", home.getContext().getPackageName()));
        int position = 0;
        // The loop stops at the first item starting with the title, which the filter above ensures
        // exists.
        while (!rows.get(row).get(position).startsWith(title)) {
            position++;
        }
        RecyclerView.Adapter<RecyclerView.ViewHolder> cards = list.getAdapter();
        RecyclerView.ViewHolder card = cards.createViewHolder(list, cards.getItemViewType(position));
        // Creating and binding the card by hand gives it the click listener the adapter sets for
        // that position.
        cards.bindViewHolder(card, position);
        card.itemView.performClick();
        Intent[] opened = new Intent[1];
        assertTrue(TestBackend.waitFor(
                () -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        // The intent is returned rather than a screen, so each caller builds its own details
        // activity type from it.
        return opened[0];
    }
}
