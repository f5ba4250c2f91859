/*
 * Checks the browse tab's genre and network pickers against the catalogue file. The first test
 * picks the second genre on page 0 and checks its list, then opens page 2 and taps the first
 * network, whose titles show in a dialog. The second test switches from a genre that has titles to
 * "Western" and waits for the no-results view. checkTitles builds the expected titles with a
 * predicate, picks which list to read from the label it is given, waits for the row count and then
 * compares the rows in order by prefix.
 */
package com.dordalia.ui.base;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dordalia.R;
import com.dordalia.TestBackend;
import com.dordalia.data.model.genres.Genre;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import app.browse.BrowseFragment;
import app.media.NetworkConfig;
import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The browse tab: picking a genre lists that genre's titles, picking a network lists that network's titles. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class BrowseTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void pickingAGenreOrANetworkListsItsTitles() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        BaseActivity base = TestBackend.startApp();
        View screen = base.getWindow().getDecorView();
        screen.findViewById(R.id.navigation_browse).performClick();

        // genres tab: the spinner holds the backend's genres; picking the second lists its titles
        assertTrue(TestBackend.waitFor(() -> screen.findViewById(R.id.genreSpinner) != null
                && ((Spinner) screen.findViewById(R.id.genreSpinner)).getCount() > 1));
        ((Spinner) screen.findViewById(R.id.genreSpinner)).setSelection(1);
        JsonObject genre = catalogue("genres").get(1);
        BrowseFragment browse = (BrowseFragment) base.getSupportFragmentManager().findFragmentByTag("BrowseFragment");
        // Page 0 holds the genre spinner. A title belongs to the genre when its JSON text contains
        // an object starting with that genre's id.
        checkTitles(browse.adapter.fragments.get(0).getView(), m -> m.toString().contains("{\"id\":" + genre.get("id") + ","), "genre " + genre.get("name"));

        // networks tab: tapping the first network lists that network's titles
        ((ViewPager2) screen.findViewById(R.id.viewPager)).setCurrentItem(2, false);
        // The networks page's fragment has a view only after the pager moves to page 2.
        assertTrue(TestBackend.waitFor(() -> browse.adapter.fragments.get(2).getView() != null));
        View networksPage = browse.adapter.fragments.get(2).getView();
        // The network rows must be loaded before the first one's view holder can be found.
        assertTrue(TestBackend.waitFor(() -> !TestBackend.rows(networksPage).getOrDefault("recyclerView", List.of()).isEmpty()));
        ((RecyclerView) networksPage.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.itemLayout).performClick();
        JsonObject network = catalogue("networks").get(0);
        // A network's titles open in a dialog, so that dialog's window is checked.
        // JsonArray.contains compares elements by equality, so the id must match the network's
        // exact JSON value.
        checkTitles(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                m -> m.has("networks") && m.getAsJsonArray("networks").contains(network.get("id")), "network " + network.get("name"));
    }

    @Test
    public void pickingAGenreWithoutTitlesSaysSo() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        BaseActivity base = TestBackend.startApp();
        View screen = base.getWindow().getDecorView();
        screen.findViewById(R.id.navigation_browse).performClick();
        assertTrue(TestBackend.waitFor(() -> screen.findViewById(R.id.genreSpinner) != null
                && ((Spinner) screen.findViewById(R.id.genreSpinner)).getCount() > 1));
        View page = ((BrowseFragment) base.getSupportFragmentManager().findFragmentByTag("BrowseFragment")).adapter.fragments.get(0).getView();
        Spinner spinner = page.findViewById(R.id.genreSpinner);
        spinner.setSelection(1);
        // Waiting for the first genre's titles means the later no-results view comes after a
        // change from a list that had titles.
        assertTrue(TestBackend.waitFor(() -> !TestBackend.rows(page).getOrDefault("recyclerView", List.of()).isEmpty()));
        // then the catalogue's "Western" genre, which no title has yet
        int western = 0;
        // This walks spinner positions from 0 until it finds the Genre named "Western".
        while (!"Western".equals(((Genre) spinner.getItemAtPosition(western)).getName())) {
            western++;
        }
        spinner.setSelection(western);
        assertTrue(TestBackend.waitFor(() -> page.findViewById(R.id.noResults).getVisibility() == View.VISIBLE));
    }

    private static void checkTitles(View screen, Predicate<JsonObject> belongs, String what) throws Exception {
        // A label starting with "genre" reads the page's recyclerView; anything else reads the
        // dialog's rv_movies_genres list.
        String list = what.startsWith("genre") ? "recyclerView" : "rv_movies_genres";
        List<String> expected = new ArrayList<>();
        for (JsonObject m : catalogue("media")) {
            if (belongs.test(m)) {
                expected.add(m.get("title").getAsString());
            }
        }
        // the list may still show the titles of the earlier pick until the picked one's arrive
        TestBackend.waitFor(() -> TestBackend.rows(screen).getOrDefault(list, List.of()).size() == expected.size());
        List<String> shown = TestBackend.rows(screen).get(list);
        System.out.println(what + ": " + shown + " expected " + expected);
        // The two lists must be the same length, so an extra or missing row fails even when the
        // others match.
        assertEquals(expected.size(), shown.size());
        for (int i = 0; i < expected.size(); i++) {
            // startsWith is used because a row's text can continue after the title; the order must
            // still follow the catalogue.
            assertTrue(shown.get(i).startsWith(expected.get(i)));
        }
    }

    private static List<JsonObject> catalogue(String key) throws Exception {
        List<JsonObject> out = new ArrayList<>();
        // The file is parsed on every call, so each caller gets its own copies of the objects.
        for (JsonElement e : JsonParser.parseReader(new FileReader(BackendServer.CATALOGUE)).getAsJsonObject().getAsJsonArray(key)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }
}
