/*
 * Checks that an anime saved from its details screen shows up in the favourites fragment's third
 * page, that its card opens that screen again, and that unsaving removes it. The test starts the
 * app against the test backend and looks up the anime's id by title in the backend's catalogue
 * file. It then opens AnimeDetailsActivity beside the main activity and saves through the
 * favourite button, driving the drawer to the favourites fragment. Both activities stay alive, so
 * the later unsave on the details screen must show up in the already open tab without reopening
 * it.
 */
package com.dordalia.ui.base;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dordalia.R;
import com.dordalia.TestBackend;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.animes.AnimeDetailsActivity;
import com.google.android.material.navigation.NavigationView;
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
import java.util.List;

import app.media.NetworkConfig;
import favourites.FavouriteFragment;
import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An anime saved from its screen shows in the favourites' anime tab, whose card opens it again. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class SavedAnimesTest {

    /**
     * Runs once before any test of the class and starts the backend that every request below is
     * answered by.
     */
    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void savedAnimeShowsInTheFavouritesAnimeTab() throws Exception {
        // Written before startApp, so the stored value is already there when the first activity is
        // created.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        BaseActivity base = TestBackend.startApp();
        // Across these tests, rows(view) is used as a map from a list's id name to the texts of
        // its rows; the home screen counts as loaded once its "rvContent" list is present.
        assertTrue(TestBackend.waitFor(() -> TestBackend.rows(base.getWindow().getDecorView()).containsKey("rvContent")));
        String name = "Moss & Cinder";
        // Stays null if no catalogue entry has the title, and then Integer.parseInt below throws
        // NumberFormatException instead of the test going on with no id.
        String id = null;
        for (JsonElement item : JsonParser.parseReader(new FileReader(BackendServer.CATALOGUE))
                .getAsJsonObject().getAsJsonArray("media")) {
            JsonObject m = item.getAsJsonObject();
            // Every entry is scanned with no break, so with duplicate titles the last one's id
            // wins.
            if (name.equals(m.get("title").getAsString())) {
                id = m.get("id").getAsString();
            }
        }
        // Only the id is set; this bare Media is all the details screen receives, in the "movie"
        // extra.
        Media media = new Media();
        media.id = id;
        AnimeDetailsActivity details = Robolectric.buildActivity(AnimeDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AnimeDetailsActivity.class).putExtra("movie", media)).setup().get();
        // Clicking before the listener is attached would do nothing, so the test waits until the
        // screen has wired the button.
        assertTrue(TestBackend.waitFor(() -> details.binding.favoriteButton.hasOnClickListeners()));
        int saved = Integer.parseInt(id);
        // The same button unsaves later in this test, so a blind click on an anime already saved
        // by an earlier run would remove it instead of saving it.
        if (!details.repository.isSaved(saved)) {
            details.binding.favoriteButton.performClick();
            assertTrue(TestBackend.waitFor(() -> details.repository.isSaved(saved)));
        }

        // the drawer's "Favourites" entry, then the anime tab
        ((DrawerLayout) base.findViewById(R.id.drawerLayout)).openDrawer(GravityCompat.START);
        ((NavigationView) base.findViewById(R.id.navView)).getMenu().performIdentifierAction(R.id.navigation_favourites, 0);
        // Both checks are needed: the fragment is findable by tag before its view exists, and
        // getView() stays null until the view is created.
        assertTrue(TestBackend.waitFor(() -> base.getSupportFragmentManager().findFragmentByTag("FavouriteFragment") != null
                && base.getSupportFragmentManager().findFragmentByTag("FavouriteFragment").getView() != null));
        FavouriteFragment favourites = (FavouriteFragment) base.getSupportFragmentManager().findFragmentByTag("FavouriteFragment");
        ((ViewPager2) favourites.getView().findViewById(R.id.viewPager)).setCurrentItem(2, false);
        // A one-element array lets the lambda keep the view it found, since a lambda can only use
        // effectively final locals.
        View[] tab = new View[1];
        // fragments.get(2) is the fragment behind page 2 chosen above; getOrDefault covers the
        // polls before its list exists.
        assertTrue(TestBackend.waitFor(() -> (tab[0] = favourites.adapter.fragments.get(2).getView()) != null
                && TestBackend.rows(tab[0]).getOrDefault("recyclerView", List.of()).contains(name)));
        System.out.println("saved animes: " + TestBackend.rows(tab[0]).get("recyclerView"));

        // its card opens the anime's screen
        RecyclerView list = tab[0].findViewById(R.id.recyclerView);
        // The title's index among the row texts is used as its adapter position, so the card bound
        // below is the one for this anime.
        int position = TestBackend.rows(tab[0]).get("recyclerView").indexOf(name);
        // The holder is created and bound by hand, at view type 0, so the click does not depend on
        // the card being laid out on screen.
        RecyclerView.ViewHolder card = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(card, position);
        // Earlier launches are cleared, so the next started activity read below can only come from
        // this card's click.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        card.itemView.performClick();
        Intent[] opened = new Intent[1];
        assertTrue(TestBackend.waitFor(
                () -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        assertEquals(AnimeDetailsActivity.class.getName(), opened[0].getComponent().getClassName());
        // The ids are compared as strings, the same form the catalogue gave.
        assertEquals(id, ((Media) opened[0].getParcelableExtra("movie")).getId());

        // removing it from its screen takes it off the tab
        details.binding.favoriteButton.performClick();
        // The tab is read again from its live view, so this passes only if the open list drops the
        // title after the details screen's second click.
        assertTrue(TestBackend.waitFor(() -> !TestBackend.rows(tab[0]).getOrDefault("recyclerView", List.of()).contains(name)));
    }
}
