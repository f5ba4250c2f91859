/*
 * Exercises the watchlist through the app's screens. A signed-in user taps a details screen's
 * favourite button, and the list is then read back through a new favourites fragment. A toast
 * marks that each tap's request has finished. favouriteTitles builds the favourites screen again
 * on every call, so each read loads the list after the last tap. The first test signs in on
 * LoginActivity; the second uses MovieDetailsTest.signIn.
 */
package com.dordalia.ui.moviedetails;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.R;
import com.dordalia.TestBackend;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.base.BaseActivity;
import com.dordalia.ui.login.LoginActivity;
import com.dordalia.ui.seriedetails.SerieDetailsActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.FileReader;
import java.util.List;
import java.util.function.Supplier;

import app.media.NetworkConfig;
import app.ui.watchlist.FavouriteAdapter;
import app.ui.watchlist.FavouriteMoviesFragment;
import favourites.FavouriteFragment;
import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A signed-in user adds a movie to their watchlist with its details screen's favourite button; the favourites
 * screen's movies tab then lists it. A second tap takes it off, and the tab, opened again, no longer lists it. A
 * serie's favourite (the backend's other word for the same list) shows there as well.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchlistTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void favouriteButtonAddsToAndRemovesFromTheWatchlist() throws Exception {
        // The preference is written before any activity is built, so the screens below find it
        // already set.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        // sign in on the login screen, as the user does
        JsonObject user = JsonParser.parseReader(new FileReader(BackendServer.CATALOGUE))
                .getAsJsonObject().getAsJsonArray("users").get(0).getAsJsonObject();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        ((EditText) login.findViewById(R.id.login_email)).setText(user.get("email").getAsString());
        ((EditText) login.findViewById(R.id.login_password)).setText(user.get("password").getAsString());
        login.findViewById(R.id.btn_login).performClick();
        // A started activity shows that the login went through; the test does not build that
        // screen.
        assertTrue(TestBackend.waitFor(() -> shadowOf(login).getNextStartedActivity() != null));

        // home's first featured card opens the movie's details
        BaseActivity base = TestBackend.startApp();
        RecyclerView featured = base.findViewById(R.id.rvContent);
        assertTrue(TestBackend.waitFor(() -> featured.getAdapter() != null && featured.getAdapter().getItemCount() > 0));
        featured.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent[] opened = new Intent[1];
        assertTrue(TestBackend.waitFor(
                () -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        // The Media is read from the extra the details screen receives, so the toast text and the
        // title below match what it shows.
        Media movie = opened[0].getParcelableExtra("movie");
        MovieDetailsActivity details = Robolectric.buildActivity(MovieDetailsActivity.class, opened[0]).setup().get();
        // A click made before a listener is attached would do nothing, so the test waits for one.
        assertTrue(TestBackend.waitFor(() -> details.binding.favoriteButton.hasOnClickListeners()));

        details.binding.favoriteButton.performClick();
        // The toast is built from the title: a title X gives "Added X To Watchlist". Matching it
        // shows that the add has finished.
        assertTrue(TestBackend.waitFor(() -> ("Added " + movie.getTitle() + " To Watchlist").equals(ShadowToast.getTextOfLatestToast())));
        // Exactly one title is expected, so the watchlist must be empty when this test starts.
        assertEquals(List.of(movie.getTitle()), favouriteTitles(base));

        details.binding.favoriteButton.performClick();
        // The second click reverses the first. Its toast is the remove_watch_list string, with no
        // title.
        assertTrue(TestBackend.waitFor(() -> details.getString(R.string.remove_watch_list).equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(List.of(), favouriteTitles(base));
    }

    @Test
    public void seriesFavouriteShowsInTheMoviesTab() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        MovieDetailsTest.signIn();
        BaseActivity base = TestBackend.startApp();
        Media serie = new Media();
        // Only the id is set. The title checked below is the one the app loads for id 11.
        serie.id = "11";
        SerieDetailsActivity details = Robolectric.buildActivity(SerieDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SerieDetailsActivity.class).putExtra("movie", serie)).setup().get();
        // the button knows the serie's state once the backend has answered
        assertTrue(TestBackend.waitFor(() -> details.loginViewModel.favoriteOnlineMutableLiveData.getValue() != null));

        // Counting toasts before the click lets the wait spot this tap's toast even if its text
        // repeats an earlier one.
        int shown = ShadowToast.shownToastCount();
        details.binding.favoriteButton.performClick();
        assertTrue(TestBackend.waitFor(() -> ShadowToast.shownToastCount() == shown + 1));
        // Unlike the movie's toast, the serie's add toast has no title in it.
        assertEquals("Added To Watchlist", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("Harbor Lights"), favouriteTitles(base));
        details.binding.favoriteButton.performClick();
        assertTrue(TestBackend.waitFor(() -> ShadowToast.shownToastCount() == shown + 2));
        assertEquals(List.of(), favouriteTitles(base));
    }

    /** Opens the favourites screen and returns the titles its movies tab lists once the watchlist has come. */
    private static List<String> favouriteTitles(BaseActivity base) throws InterruptedException {
        // A new fragment on each call makes its tabs load the watchlist after the most recent tap.
        FavouriteFragment favourites = new FavouriteFragment();
        base.replaceFragment(favourites, FavouriteFragment.class.getSimpleName());
        // The Supplier reads the chain again on each call, because the adapter and the first tab's
        // mediaAdapter are created asynchronously and start out null.
        Supplier<FavouriteAdapter> shown = () -> favourites.adapter == null ? null
                : ((FavouriteMoviesFragment) favourites.adapter.fragments.get(0)).mediaAdapter;
        // The recycler view must also hold this same adapter, so the list returned is the one on
        // screen and not one built but never attached.
        assertTrue(TestBackend.waitFor(() -> shown.get() != null && shown.get().mediaList != null
                && ((FavouriteMoviesFragment) favourites.adapter.fragments.get(0)).binding.recyclerView.getAdapter() == shown.get()));
        // Titles keep the adapter's order; an empty mediaList gives an empty list.
        return shown.get().mediaList.stream().map(Media::getTitle).collect(java.util.stream.Collectors.toList());
    }
}
