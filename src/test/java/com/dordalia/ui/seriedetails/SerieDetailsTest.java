/*
 * Opens the series "Harbor Lights" from its home card and checks its details screen against the
 * backend's catalogue file. It checks the title, the season count, each season's name in the
 * spinner and each season's episodes, in order. The card click only records an intent, which the
 * test then builds into the details activity. Every check on loaded data is polled through
 * `TestBackend.waitFor`, since the screen fills once the backend answers.
 */
package com.dordalia.ui.seriedetails;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.R;
import com.dordalia.TestBackend;
import com.dordalia.ui.base.BaseActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;

import app.media.NetworkConfig;
import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The series details screen, opened as a home card opens it: it shows the serie's title and seasons from the backend,
 * the seasons by name in the spinner, and the episodes of the season picked there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class SerieDetailsTest {

    @BeforeClass
    public static void backend() throws Exception {
        // Starts the local backend once for the class, before the app first contacts it.
        TestBackend.start();
    }

    /**
     * The warning covers assigning the row's adapter to a
     * `RecyclerView.Adapter<RecyclerView.ViewHolder>` variable.
     */
    @SuppressWarnings("unchecked")
    @Test
    public void homeCardOpensTheSerieWithItsSeasonsAndEpisodes() throws Exception {
        // Tests begin behind the licence check: the state a successful purchase verify stores.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        BaseActivity base = TestBackend.startApp();
        View home = base.getWindow().getDecorView();
        RecyclerView featured = home.findViewById(R.id.rvContent);
        // The rows are read only after the featured list is filled, which shows the home screen
        // has its data.
        assertTrue(TestBackend.waitFor(() -> featured.getAdapter() != null && featured.getAdapter().getItemCount() > 0));
        // a card of the serie "Harbor Lights" in a home row
        Map<String, List<String>> rows = TestBackend.rows(home);
        // Picks a home row other than the featured one that holds a "Harbor Lights" card; `get()`
        // throws if there is none.
        String row = rows.keySet().stream().filter(r -> !r.equals("rvContent")
                && rows.get(r).stream().anyMatch(item -> item.startsWith("Harbor Lights"))).findFirst().get();
        RecyclerView list = home.findViewById(home.getResources().getIdentifier(row, "id", home.getContext().getPackageName()));
        int position = 0;
        // The search stops inside the row because the row was chosen for holding such an item.
        while (!rows.get(row).get(position).startsWith("Harbor Lights")) {
            position++;
        }
        RecyclerView.Adapter<RecyclerView.ViewHolder> cards = list.getAdapter();
        // The holder is created and bound directly, so the click works whether or not the row has
        // laid that card out.
        RecyclerView.ViewHolder card = cards.createViewHolder(list, cards.getItemViewType(position));
        cards.bindViewHolder(card, position);
        card.itemView.performClick();
        Intent[] opened = new Intent[1];
        assertTrue(TestBackend.waitFor(
                () -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        // Confirms that the card targets the details screen before the test builds that screen
        // from the same intent.
        assertEquals(SerieDetailsActivity.class.getName(), opened[0].getComponent().getClassName());

        SerieDetailsActivity details = Robolectric.buildActivity(SerieDetailsActivity.class, opened[0]).setup().get();
        View screen = details.getWindow().getDecorView();
        // A non-empty title means the series has been loaded from the backend, so the other fields
        // can be checked.
        assertTrue(TestBackend.waitFor(() -> details.binding.serieName.getText().length() > 0));
        // the title, the season count and, season by season as the spinner picks them, the episodes the catalogue holds
        JsonObject serie = null;
        // The loop keeps the last media item titled "Harbor Lights"; with no match, `serie` stays
        // null and the next line throws.
        for (JsonElement item : JsonParser.parseReader(new FileReader(BackendServer.CATALOGUE))
                .getAsJsonObject().getAsJsonArray("media")) {
            if ("Harbor Lights".equals(item.getAsJsonObject().get("title").getAsString())) {
                serie = item.getAsJsonObject();
            }
        }
        JsonArray seasons = serie.getAsJsonArray("seasons");
        assertEquals("Harbor Lights", details.binding.serieName.getText().toString());
        // The count shown is the catalogue's season count; three seasons give "Seasons: 3".
        assertEquals("Seasons: " + seasons.size(), details.binding.seasonsCount.getText().toString());
        for (int season = 0; season < seasons.size(); season++) {
            // Selecting a season makes the screen show that season's episodes, which the poll
            // below waits for.
            details.binding.seasonsSpinner.setSelection(season);
            // the spinner shows the season by its name
            assertEquals(seasons.get(season).getAsJsonObject().get("name").getAsString(),
                    details.binding.seasonsSpinner.getSelectedItem().toString());
            List<String> names = new ArrayList<>();
            for (JsonElement episode : seasons.get(season).getAsJsonObject().getAsJsonArray("episodes")) {
                names.add(episode.getAsJsonObject().get("name").getAsString());
            }
            assertTrue(TestBackend.waitFor(() -> {
                List<String> shown = TestBackend.rows(screen).get("recyclerViewEpisodes");
                // The counts must match, and row i must contain episode name i, in catalogue
                // order; containment allows the row to show more than the name.
                return shown != null && shown.size() == names.size()
                        && IntStream.range(0, names.size()).allMatch(i -> shown.get(i).contains(names.get(i)));
            }));
            // Prints each season's shown rows to the test output.
            System.out.println("season " + (season + 1) + ": " + TestBackend.rows(screen).get("recyclerViewEpisodes"));
        }
        // The screen is still open after stepping through every season.
        assertFalse(details.isFinishing());
    }
}
