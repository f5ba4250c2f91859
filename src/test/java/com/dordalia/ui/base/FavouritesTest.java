package com.dordalia.ui.base;

import android.app.Activity;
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
import com.dordalia.ui.animes.AnimeDetailsActivity;
import com.dordalia.ui.moviedetails.MovieDetailsActivity;
import com.dordalia.ui.moviedetails.MovieDetailsTest;
import com.dordalia.ui.seriedetails.SerieDetailsActivity;
import com.dordalia.ui.streaming.StreamingetailsActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.URL;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import app.media.NetworkConfig;
import app.ui.watchlist.FavouriteAdapter;
import app.ui.watchlist.SeriesAdapter;
import favourites.FavouriteFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Signed out, a user saves a live stream with its screen's favourite button, which shows it saved; the drawer's
 * "Favourites" entry opens the favourites screen, whose streams tab lists it and opens it, shown saved, from its card. A
 * second tap on the button takes it off, and the tab no longer lists it. Signed out and then signed in, a movie, a serie,
 * an anime and a stream saved from their screens each show in their kind's tab (movies and series, live TV, animes),
 * whose cards open their own titles and remove them.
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
        // which shows it saved
        StreamingetailsActivity reopened = Robolectric.buildActivity(StreamingetailsActivity.class, opened[0]).setup().get();
        assertTrue(TestBackend.waitFor(() -> reopened.binding.favoriteButton.hasOnClickListeners()));
        assertEquals(R.drawable.ic_in_favorite, shadowOf(reopened.binding.favoriteButton.getDrawable()).getCreatedFromResId());

        details.binding.favoriteButton.performClick();
        assertTrue(TestBackend.waitFor(() -> "Removed From Watchlist".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(R.drawable.add_from_queue, shadowOf(details.binding.favoriteButton.getDrawable()).getCreatedFromResId());
        assertEquals(List.of(), streamsTab(favourites, 0));
    }

    @Test
    public void eachTabListsWhatItsCardsOpenAndRemoveSignedOutAndIn() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        String movie = "The Lighthouse Keeper's Map", serie = "Harbor Lights", anime = "Skyward Lantern", stream = "Open Field News";
        BaseActivity base = TestBackend.startApp();
        Activity[] screens = saveOneOfEach(false);
        FavouriteFragment favourites = new FavouriteFragment();
        base.replaceFragment(favourites, FavouriteFragment.class.getSimpleName());
        assertTab(favourites, 2, anime);
        // taken off from its screen, so that signed in the tab lists the user's animes
        ((AnimeDetailsActivity) screens[2]).binding.favoriteButton.performClick();
        assertTab(favourites, 2);
        assertTab(favourites, 1, stream);
        assertTab(favourites, 0, serie, movie);
        // the movie's card: its action opens the movie, its dialog's Delete removes it
        card(favourites, 0, movie).findViewById(R.id.actionButton).performClick();
        assertOpened(MovieDetailsActivity.class, "1");
        card(favourites, 0, movie).findViewById(R.id.itemLayout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.view_delete_from_history).performClick();
        assertTab(favourites, 0, serie);

        MovieDetailsTest.signIn();
        // (home as the launcher opens it, held by the controller that takes it away and back)
        ActivityController<BaseActivity> home = Robolectric.buildActivity(BaseActivity.class, TestBackend.startApp().getIntent()).setup();
        base = home.get();
        screens = saveOneOfEach(true);
        FavouriteFragment signedIn = new FavouriteFragment();
        base.replaceFragment(signedIn, FavouriteFragment.class.getSimpleName());
        assertTab(signedIn, 2, anime);
        // the anime's card opens its screen, which knows it is saved; taken off there, back on the tab it is gone
        card(signedIn, 2, anime).performClick();
        home.pause().stop();
        AnimeDetailsActivity opened = Robolectric.buildActivity(AnimeDetailsActivity.class, assertOpened(AnimeDetailsActivity.class, "21")).setup().get();
        assertTrue(TestBackend.waitFor(() -> opened.binding.favoriteButton.hasOnClickListeners()
                && opened.loginViewModel.favoriteLiveData.getValue() != null));
        assertEquals(R.drawable.ic_in_favorite, shadowOf(opened.binding.favoriteButton.getDrawable()).getCreatedFromResId());
        int toasts = ShadowToast.shownToastCount();
        opened.binding.favoriteButton.performClick();
        assertTrue(TestBackend.waitFor(() -> ShadowToast.shownToastCount() > toasts));
        opened.onBackPressed();
        home.restart().resume();
        assertTab(signedIn, 2);
        assertTab(signedIn, 0, movie, serie);
        card(signedIn, 0, serie).findViewById(R.id.itemLayout).performClick();
        assertOpened(SerieDetailsActivity.class, "11");
        card(signedIn, 0, movie).findViewById(R.id.actionButton).performClick();
        assertOpened(MovieDetailsActivity.class, "1");
        assertTab(signedIn, 1, stream);
        int shown = ShadowToast.shownToastCount();
        card(signedIn, 1, stream).findViewById(R.id.itemLayout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.view_delete_from_history).performClick();
        assertTab(signedIn, 1);
        // the others are taken off from their screens
        ((MovieDetailsActivity) screens[0]).binding.favoriteButton.performClick();
        ((SerieDetailsActivity) screens[1]).binding.favoriteButton.performClick();
        assertTrue(TestBackend.waitFor(() -> ShadowToast.shownToastCount() >= shown + 3));
    }

    /** Opens a movie's, a serie's, an anime's and a live stream's screens and taps each one's favourite button. */
    private static Activity[] saveOneOfEach(boolean signedIn) throws Exception {
        String url = System.getProperty("dordalia.baseUrl");
        MovieDetailsActivity movie = Robolectric.buildActivity(MovieDetailsActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(url + "movie/1"))).setup().get();
        SerieDetailsActivity serie = Robolectric.buildActivity(SerieDetailsActivity.class, screen(SerieDetailsActivity.class, "11")).setup().get();
        AnimeDetailsActivity anime = Robolectric.buildActivity(AnimeDetailsActivity.class, screen(AnimeDetailsActivity.class, "21")).setup().get();
        StreamingetailsActivity stream = Robolectric.buildActivity(StreamingetailsActivity.class, screen(StreamingetailsActivity.class,
                new Gson().fromJson(new InputStreamReader(new URL(url + "streaming/detail/31").openStream()), Media.class))).setup().get();
        List<View> buttons = List.of(movie.binding.favoriteButton, serie.binding.favoriteButton, anime.binding.favoriteButton,
                stream.binding.favoriteButton);
        // signed in, the serie's and the anime's buttons know their state once the backend has answered
        assertTrue(TestBackend.waitFor(() -> buttons.stream().allMatch(View::hasOnClickListeners) && (!signedIn
                || serie.loginViewModel.favoriteOnlineMutableLiveData.getValue() != null && anime.loginViewModel.favoriteLiveData.getValue() != null)));
        buttons.forEach(View::performClick);
        return new Activity[] {movie, serie, anime, stream};
    }

    /** The intent opening a screen with the given title (a title with only its id, given an id). */
    private static Intent screen(Class<?> screen, Object media) {
        Media title = media instanceof Media ? (Media) media : new Media();
        title.id = media instanceof Media ? title.id : (String) media;
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("movie", title);
    }

    /** Brings the tab into view and checks the names it lists (in any order: the saves go out together), once it lists them. */
    private static void assertTab(FavouriteFragment favourites, int tab, String... names) throws InterruptedException {
        assertTrue(TestBackend.waitFor(() -> favourites.getView() != null));
        ((ViewPager2) favourites.getView().findViewById(R.id.viewPager)).setCurrentItem(tab, false);
        Set<String> expected = Set.of(names);
        TestBackend.waitFor(() -> expected.equals(Set.copyOf(tabNames(favourites, tab))));
        assertEquals(expected, Set.copyOf(tabNames(favourites, tab)));
        assertEquals(names.length, tabNames(favourites, tab).size());
    }

    /** The names a tab lists: the movies tab's from its adapter's titles, the others' from their rows. */
    private static List<String> tabNames(FavouriteFragment favourites, int tab) {
        View page = favourites.adapter.fragments.get(tab).getView();
        RecyclerView.Adapter<?> list = page == null ? null : ((RecyclerView) page.findViewById(R.id.recyclerView)).getAdapter();
        if (list instanceof SeriesAdapter) {
            return ((SeriesAdapter) list).seriesList == null ? List.of()
                    : ((SeriesAdapter) list).seriesList.stream().map(Series::getName).collect(Collectors.toList());
        } else if (list instanceof FavouriteAdapter) {
            return ((FavouriteAdapter) list).mediaList == null ? List.of()
                    : ((FavouriteAdapter) list).mediaList.stream().map(Media::getTitle).collect(Collectors.toList());
        }
        return page == null ? List.of() : TestBackend.rows(page).getOrDefault("recyclerView", List.of());
    }

    /** The card a tab shows for the given name. */
    private static View card(FavouriteFragment favourites, int tab, String name) {
        RecyclerView list = favourites.adapter.fragments.get(tab).getView().findViewById(R.id.recyclerView);
        RecyclerView.ViewHolder card = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(card, tabNames(favourites, tab).indexOf(name));
        return card.itemView;
    }

    /** Checks that the screen opened next is the given one, for the title with the given id, and gives its start. */
    private static Intent assertOpened(Class<?> screen, String id) throws InterruptedException {
        Intent[] opened = new Intent[1];
        assertTrue(TestBackend.waitFor(
                () -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        assertEquals(screen.getName(), opened[0].getComponent().getClassName());
        assertEquals(id, ((Media) opened[0].getParcelableExtra("movie")).getId());
        return opened[0];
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
