/*
 * Tests each home "see all" button against the backend list it is paired with. For every button,
 * the expected titles are built by reading every page of /media/list/{name} straight from the
 * backend. The test then clicks the button and reads the newest dialog's "rv_movies_genres" rows.
 * These must match the expected titles in count and, position by position, contain the matching
 * title. Each dialog is closed before the next button, so "latest dialog" always means the one
 * just opened.
 */
package com.dordalia.ui.base;

import android.preference.PreferenceManager;
import android.view.View;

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
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.media.NetworkConfig;

import static org.junit.Assert.assertTrue;

/** The home "see all" buttons: each opens a dialog listing the backend's whole paged list for its row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class SeeAllTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void seeAllButtonsListTheWholeBackendList() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        BaseActivity base = TestBackend.startApp();
        View screen = base.getWindow().getDecorView();
        // The buttons are used only after home has filled its "rvContent" row, which marks the
        // screen as loaded.
        assertTrue(TestBackend.waitFor(() -> !TestBackend.rows(screen).getOrDefault("rvContent", List.of()).isEmpty()));

        // the button a user taps, and the backend list (media/list/{name}) its dialog pages through
        Map<Integer, String> buttons = new LinkedHashMap<>();
        buttons.put(R.id.homeLink, "popularmovies");
        buttons.put(R.id.homeButton, "new");
        buttons.put(R.id.shortcutLink, "latestseries");
        buttons.put(R.id.shortcutButton, "popularseries");
        buttons.put(R.id.newThisWeekButton, "thisweek");
        buttons.put(R.id.actionButton, "latestanimes");
        buttons.put(R.id.menuButton, "seriesEpisodesAll");
        buttons.put(R.id.menuShortcut, "trending");
        buttons.put(R.id.genresButton, "animesEpisodesAll");
        buttons.put(R.id.homeItemButton, "streaming");
        buttons.put(R.id.castersButton, "allCasters");
        buttons.put(R.id.homeActionButton, "choosed");
        buttons.put(R.id.recommendedButton, "recommended");
        buttons.put(R.id.dialogButton, "topteen");
        for (Map.Entry<Integer, String> button : buttons.entrySet()) {
            List<String> expected = new ArrayList<>();
            for (JsonObject m : backendList(button.getValue())) {
                // An entry without "title" falls back to "name"; with neither, get returns null
                // and getAsString throws, failing the test on that entry.
                expected.add((m.has("title") ? m.get("title") : m.get("name")).getAsString());
            }
            screen.findViewById(button.getKey()).performClick();
            // Read right after the click, the latest dialog is the one this button opened.
            View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            // binding each row asks the paged list for the next page, as scrolling does
            TestBackend.waitFor(() -> shows(TestBackend.rows(dialog).get("rv_movies_genres"), expected));
            List<String> shown = TestBackend.rows(dialog).get("rv_movies_genres");
            System.out.println(button.getValue() + ": " + shown);
            assertTrue(button.getValue() + " shows " + shown + ", backend lists " + expected, shows(shown, expected));
            // Closing through the dialog's own button means the next iteration's latest dialog is
            // a fresh one.
            ShadowDialog.getLatestDialog().findViewById(R.id.bt_close).performClick();
        }
    }

    /**
     * Returns false while the dialog's list is still absent (null) or has a different row count;
     * otherwise each row must contain the title at the same index. For example, rows ["Dune 2021"]
     * match ["Dune"], but two rows never match one title.
     */
    private static boolean shows(List<String> shown, List<String> expected) {
        if (shown == null || shown.size() != expected.size()) {
            return false;
        }
        for (int i = 0; i < expected.size(); i++) {
            if (!shown.get(i).contains(expected.get(i))) {
                return false;
            }
        }
        return true;
    }

    /** Every page of one of the backend's named lists, in order. */
    private static List<JsonObject> backendList(String name) throws Exception {
        List<JsonObject> out = new ArrayList<>();
        // last starts at 1, so page 1 is always fetched and its "last_page" sets how far to go: a
        // value of 3 fetches pages 1, 2 and 3, and 0 stops after page 1.
        for (int page = 1, last = 1; page <= last; page++) {
            // The port comes from the "backend.port" system property, and the page number goes in
            // the query string.
            URL url = new URL("http://127.0.0.1:" + Integer.getInteger("backend.port") + "/media/list/" + name + "?page=" + page);
            JsonObject answer = JsonParser.parseReader(new InputStreamReader(url.openStream())).getAsJsonObject();
            last = answer.get("last_page").getAsInt();
            for (JsonElement e : answer.getAsJsonArray("data")) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }
}
