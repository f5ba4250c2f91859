/*
 * Tests the search tab against the backend's catalogue. The first test types "light" and builds
 * its own expected list by scanning each catalogue entry's title, original name and overview for
 * that word. It then requires the result grid to have exactly as many rows, in the same order,
 * each beginning with the expected title. The second test watches the search fragment's progress
 * bar and requires that it is not visible after a first query and again after the text is changed
 * and changed back.
 */
package com.dordalia.ui.base;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.R;
import com.dordalia.TestBackend;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.media.NetworkConfig;
import app.search.SearchRequest;
import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The search tab: what the user types is searched for and the backend's matching titles fill the grid. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class SearchTest {

    /**
     * Starts the shared test backend once for both tests.
     */
    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void typingAQueryShowsTheMatchingTitles() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        BaseActivity base = TestBackend.startApp();
        View screen = base.getWindow().getDecorView();

        // The search screen is reached the way a user reaches it, by clicking its navigation item.
        screen.findViewById(R.id.navigation_search).performClick();
        assertTrue(TestBackend.waitFor(() -> screen.findViewById(R.id.searchInput) != null));
        ((EditText) screen.findViewById(R.id.searchInput)).setText("light");

        List<String> expected = new ArrayList<>();
        for (JsonElement e : JsonParser.parseReader(new FileReader(BackendServer.CATALOGUE))
                .getAsJsonObject().getAsJsonArray("media")) {
            JsonObject m = e.getAsJsonObject();
            // m.get returns a JsonElement, so the concatenation uses its JSON text: a string field
            // keeps its quotes and a missing field becomes "null", which never contains "light".
            // Locale.ROOT keeps lowercasing the same on any default locale.
            String text = (m.get("title") + " " + m.get("original_name") + " " + m.get("overview")).toLowerCase(Locale.ROOT);
            if (text.contains("light")) {
                // Entries are added in catalogue order, so the comparison below also checks that
                // the grid keeps this order.
                expected.add(m.get("title").getAsString());
            }
        }
        RecyclerView results = screen.findViewById(R.id.resultsList);
        // Waiting on the adapter count means the rows are read only after the first results have
        // arrived.
        assertTrue(TestBackend.waitFor(() -> results.getAdapter().getItemCount() > 0));
        List<String> shown = TestBackend.rows(screen).get("resultsList");
        System.out.println("search 'light': " + shown);
        // The sizes must be equal, so extra or missing titles fail here before any row is
        // compared.
        assertEquals(expected.size(), shown.size());
        for (int i = 0; i < expected.size(); i++) {
            // startsWith allows a row's text to carry more than the title after it, for example
            // "Lighthouse 2020" matches the expected "Lighthouse".
            assertTrue(shown.get(i).startsWith(expected.get(i)));
        }
    }

    @Test
    public void aQueryTypedBackWithinThePauseEndsItsProgress() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        BaseActivity base = TestBackend.startApp();
        View screen = base.getWindow().getDecorView();
        screen.findViewById(R.id.navigation_search).performClick();
        assertTrue(TestBackend.waitFor(() -> screen.findViewById(R.id.searchInput) != null));
        EditText input = screen.findViewById(R.id.searchInput);
        // The progress bar is taken from the fragment registered under the tag "SearchRequest" and
        // is kept, so each poll reads the same view.
        View progress = ((SearchRequest) base.getSupportFragmentManager().findFragmentByTag("SearchRequest")).binding.progressBar;
        input.setText("light");
        // The first query must end its progress before the typed-and-deleted case begins, so the
        // two waits check separate queries.
        assertTrue(TestBackend.waitFor(() -> progress.getVisibility() != View.VISIBLE));

        // a letter typed and deleted again within the pause
        input.setText("lights");
        // The text ends as it was before "lights", so the last query equals the one already
        // answered.
        input.setText("light");
        assertTrue(TestBackend.waitFor(() -> progress.getVisibility() != View.VISIBLE));
    }
}
