package com.dordalia.ui.base;

import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dordalia.R;
import com.dordalia.TestBackend;
import com.dordalia.data.local.entity.Media;
import com.dordalia.data.local.entity.Series;
import com.dordalia.ui.moviedetails.MovieDetailsActivity;
import com.dordalia.ui.streaming.StreamingetailsActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.URL;
import java.util.List;
import java.util.stream.Collectors;

import app.media.NetworkConfig;
import app.ui.watchlist.FavouriteMoviesFragment;
import favourites.FavouriteFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Signed out, a user saves a live stream with its screen's favourite button, which shows it saved; the drawer's
 * "Favourites" entry opens the favourites screen, whose streams tab lists it and opens it from its card. A second tap on
 * the button takes it off, and the tab no longer lists it. A movie saved signed out shows in the movies tab, and leaves it when taken off.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class FavouritesTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void drawerOpensTheFavouritesWithTheSavedStream() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        BaseActivity base = TestBackend.startApp();
        assertTrue(TestBackend.waitFor(() -> TestBackend.rows(base.getWindow().getDecorView()).containsKey("rvContent")));
        // the stream's screen as the live tab opens it (the stream under "movie")
        Media stream = new Gson().fromJson(new InputStreamReader(
                new URL(System.getProperty("dordalia.baseUrl") + "streaming/detail/31").openStream()), Media.class);
        StreamingetailsActivity details = Robolectric.buildActivity(StreamingetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StreamingetailsActivity.class).putExtra("movie", stream)).setup().get();
        assertTrue(TestBackend.waitFor(() -> details.binding.favoriteButton.hasOnClickListeners()));
        details.binding.favoriteButton.performClick();
        assertTrue(TestBackend.waitFor(() -> "Added To Watchlist".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(R.drawable.ic_in_favorite, shadowOf(details.binding.favoriteButton.getDrawable()).getCreatedFromResId());

        // the drawer, opened, and its "Favourites" entry (the entry lies below the header, out of view: the menu
        // performs it as its row's click does)
        ((DrawerLayout) base.findViewById(R.id.drawerLayout)).openDrawer(GravityCompat.START);
        NavigationView drawer = base.findViewById(R.id.navView);
        assertEquals("Favourites", drawer.getMenu().findItem(R.id.navigation_favourites).getTitle().toString());
        drawer.getMenu().performIdentifierAction(R.id.navigation_favourites, 0);
        assertTrue(TestBackend.waitFor(() -> base.getSupportFragmentManager().findFragmentByTag("FavouriteFragment") != null));
        FavouriteFragment favourites = (FavouriteFragment) base.getSupportFragmentManager().findFragmentByTag("FavouriteFragment");
        assertEquals(List.of("Open Field News"), streamsTab(favourites, 1));
        // the card's "Open" button opens the stream's screen
        RecyclerView streams = favourites.adapter.fragments.get(1).getView().findViewById(R.id.recyclerView);
        RecyclerView.ViewHolder card = streams.getAdapter().createViewHolder(streams, 0);
        streams.getAdapter().bindViewHolder(card, 0);
        assertEquals("Open", card.itemView.findViewById(R.id.actionButton).getContentDescription().toString());
        card.itemView.findViewById(R.id.actionButton).performClick();
        Intent[] opened = new Intent[1];
        assertTrue(TestBackend.waitFor(
                () -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        assertEquals(StreamingetailsActivity.class.getName(), opened[0].getComponent().getClassName());
        assertEquals("31", ((Media) opened[0].getParcelableExtra("movie")).getId());

        details.binding.favoriteButton.performClick();
        assertTrue(TestBackend.waitFor(() -> "Removed From Watchlist".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(R.drawable.add_from_queue, shadowOf(details.binding.favoriteButton.getDrawable()).getCreatedFromResId());
        assertEquals(List.of(), streamsTab(favourites, 0));
    }

    @Test
    public void movieSavedSignedOutShowsInTheMoviesTab() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        BaseActivity base = TestBackend.startApp();
        MovieDetailsActivity details = Robolectric.buildActivity(MovieDetailsActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse(System.getProperty("dordalia.baseUrl") + "movie/1"))).setup().get();
        assertTrue(TestBackend.waitFor(() -> details.binding.favoriteButton.hasOnClickListeners()));
        details.binding.favoriteButton.performClick();
        String title = details.media.getTitle();
        assertTrue(TestBackend.waitFor(() -> details.mediaRepository.isFavorite(1)));

        FavouriteFragment favourites = new FavouriteFragment();
        base.replaceFragment(favourites, FavouriteFragment.class.getSimpleName());
        assertTrue(TestBackend.waitFor(() -> moviesTab(favourites).contains(title)));
        details.binding.favoriteButton.performClick();
        assertTrue(TestBackend.waitFor(() -> !moviesTab(favourites).contains(title)));
    }

    /** The names the movies tab lists from the device's saved titles. */
    private static List<String> moviesTab(FavouriteFragment favourites) {
        FavouriteMoviesFragment tab = favourites.adapter == null ? null : (FavouriteMoviesFragment) favourites.adapter.fragments.get(0);
        return tab == null || tab.binding == null || tab.binding.recyclerView.getAdapter() != tab.adapter || tab.adapter.seriesList == null
                ? List.of() : tab.adapter.seriesList.stream().map(Series::getName).collect(Collectors.toList());
    }

    /** The streams tab brought into view, and the titles it lists once it holds the given number. */
    private static List<String> streamsTab(FavouriteFragment favourites, int count) throws InterruptedException {
        assertTrue(TestBackend.waitFor(() -> favourites.getView() != null));
        ((ViewPager2) favourites.getView().findViewById(R.id.viewPager)).setCurrentItem(1, false);
        View[] tab = new View[1];
        assertTrue(TestBackend.waitFor(() -> (tab[0] = favourites.adapter.fragments.get(1).getView()) != null
                && TestBackend.rows(tab[0]).getOrDefault("recyclerView", List.of()).size() == count));
        List<String> shown = TestBackend.rows(tab[0]).getOrDefault("recyclerView", List.of());
        System.out.println("favourite streams: " + shown);
        return shown;
    }
}
