/*
 * Opens the details screen of the catalogue's "Moss & Cinder" entry from a Media that carries only
 * its id. It then clicks the seasons label and waits for the fragment tagged AnimeEpisodesFragment
 * to have a view. That page's episode list must show the first season's episodes in catalogue
 * order. The app is started first, but no home card is clicked; the details activity is built
 * directly from the intent.
 */
package com.dordalia.ui.animes;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import com.dordalia.TestBackend;
import com.dordalia.data.local.entity.Media;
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
import java.util.stream.IntStream;

import app.media.NetworkConfig;
import app.ui.listeners.AnimeEpisodesFragment;
import server.BackendServer;

import static org.junit.Assert.assertTrue;

/** The anime screen's seasons label opens the anime's episodes page, listing the first season's episodes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class AnimeEpisodesPageTest {

    /**
     * Starts the shared backend once, before the test builds any screen.
     */
    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void seasonsLabelOpensTheEpisodesPage() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        // Runs the app's start before the details activity is built on its own from a bare Media.
        TestBackend.startApp();
        JsonObject anime = null;
        // Keeps the last media entry whose title matches exactly; with no match, anime stays null
        // and the id lookup below throws.
        for (JsonElement item : JsonParser.parseReader(new FileReader(BackendServer.CATALOGUE))
                .getAsJsonObject().getAsJsonArray("media")) {
            if ("Moss & Cinder".equals(item.getAsJsonObject().get("title").getAsString())) {
                anime = item.getAsJsonObject();
            }
        }
        Media media = new Media();
        media.id = anime.get("id").getAsString();
        AnimeDetailsActivity details = Robolectric.buildActivity(AnimeDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AnimeDetailsActivity.class).putExtra("movie", media)).setup().get();
        // The label's listener is waited for so the click is not made before the screen is wired.
        assertTrue(TestBackend.waitFor(() -> details.binding.seasonsText.hasOnClickListeners()));
        details.binding.seasonsText.performClick();
        // Both the fragment and its view are required, since a fragment can be found by its tag
        // before its view has been created.
        assertTrue(TestBackend.waitFor(() -> details.getSupportFragmentManager().findFragmentByTag("AnimeEpisodesFragment") != null
                && details.getSupportFragmentManager().findFragmentByTag("AnimeEpisodesFragment").getView() != null));
        View page = details.getSupportFragmentManager().findFragmentByTag("AnimeEpisodesFragment").getView();
        List<String> names = new ArrayList<>();
        for (JsonElement episode : anime.getAsJsonArray("seasons").get(0).getAsJsonObject().getAsJsonArray("episodes")) {
            names.add(episode.getAsJsonObject().get("name").getAsString());
        }
        // The page must have as many rows as season one has episodes, and row i must contain
        // episode name i.
        assertTrue(TestBackend.waitFor(() -> {
            List<String> shown = TestBackend.rows(page).get("episodesRecyclerView");
            return shown != null && shown.size() == names.size()
                    && IntStream.range(0, names.size()).allMatch(i -> shown.get(i).contains(names.get(i)));
        }));
        System.out.println("episodes page: " + TestBackend.rows(page).get("episodesRecyclerView"));
    }
}
