/*
 * Checks that the browse tab's movies, series and anime pages (pager pages 3 to 5) each show every
 * catalogue title of their type, and that page 6 shows the upcoming titles. The catalogue has more
 * than six titles of each type, so a full match needs at least one more page to load. Titles are
 * compared as sets, which ignores order and duplicates. Upcoming cards are matched by count and by
 * containing each title, because a card's text may hold more than the title.
 */
package com.dordalia.ui.base;

import android.preference.PreferenceManager;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.dordalia.R;
import com.dordalia.TestBackend;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.FileReader;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import app.browse.BrowseFragment;
import app.media.NetworkConfig;
import server.BackendServer;

import static org.junit.Assert.assertTrue;

/**
 * The browse tab's movies, series and anime pages each list all the backend's titles of that kind, more than one page
 * of them, page after page as the list is scrolled; its upcoming page lists the upcoming titles.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class BrowseListsTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void moviesSeriesAndAnimePagesListTheirTitles() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        BaseActivity base = TestBackend.startApp();
        View screen = base.getWindow().getDecorView();
        screen.findViewById(R.id.navigation_browse).performClick();
        assertTrue(TestBackend.waitFor(() -> base.getSupportFragmentManager().findFragmentByTag("BrowseFragment") != null
                && screen.findViewById(R.id.viewPager) != null));
        BrowseFragment browse = (BrowseFragment) base.getSupportFragmentManager().findFragmentByTag("BrowseFragment");
        String[] types = {"movie", "serie", "anime"};
        // Each tab maps to types[tab - 3]: tab 3 is "movie", tab 4 is "serie" and tab 5 is
        // "anime".
        for (int tab = 3; tab < 6; tab++) {
            ((ViewPager2) screen.findViewById(R.id.viewPager)).setCurrentItem(tab, false);
            Set<String> expected = titles(types[tab - 3]);
            // This copy of tab is effectively final, so the lambda below can use it.
            int page = tab;
            View[] shown = new View[1];
            // rows() binds every card, as scrolling to the end does: the next page then comes
            assertTrue(TestBackend.waitFor(() -> (shown[0] = browse.adapter.fragments.get(page).getView()) != null
                    && new TreeSet<>(TestBackend.rows(shown[0]).getOrDefault("recyclerView", List.of())).equals(expected)));
            System.out.println(types[tab - 3] + "s: " + TestBackend.rows(shown[0]).get("recyclerView"));
        }
        // each list is more than the backend's page of six
        assertTrue(titles("movie").size() > 6 && titles("serie").size() > 6 && titles("anime").size() > 6);

        // the upcoming page: the backend's upcoming titles
        ((ViewPager2) screen.findViewById(R.id.viewPager)).setCurrentItem(6, false);
        // The upcoming titles come from the catalogue's own "upcoming" array, not from "media".
        Set<String> upcoming = new TreeSet<>();
        for (JsonElement u : JsonParser.parseReader(new FileReader(BackendServer.CATALOGUE)).getAsJsonObject().getAsJsonArray("upcoming")) {
            upcoming.add(u.getAsJsonObject().get("title").getAsString());
        }
        View[] shown = new View[1];
        // Only the number of cards is polled here, because a card's text can hold more than its
        // title.
        assertTrue(TestBackend.waitFor(() -> (shown[0] = browse.adapter.fragments.get(6).getView()) != null
                && TestBackend.rows(shown[0]).getOrDefault("recyclerView", List.of()).size() == upcoming.size()));
        List<String> cards = TestBackend.rows(shown[0]).get("recyclerView");
        System.out.println("upcoming: " + cards);
        // Each upcoming title must appear inside the text of at least one card.
        assertTrue(upcoming.stream().allMatch(t -> cards.stream().anyMatch(c -> c.contains(t))));
    }

    private static Set<String> titles(String type) throws Exception {
        // A TreeSet drops duplicate titles and keeps them sorted, to match how the pages are
        // compared.
        Set<String> out = new TreeSet<>();
        for (JsonElement m : JsonParser.parseReader(new FileReader(BackendServer.CATALOGUE)).getAsJsonObject().getAsJsonArray("media")) {
            if (type.equals(m.getAsJsonObject().get("type").getAsString())) {
                out.add(m.getAsJsonObject().get("title").getAsString());
            }
        }
        return out;
    }
}
