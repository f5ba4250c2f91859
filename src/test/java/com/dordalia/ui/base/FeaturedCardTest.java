/*
 * Drives home's featured carousel under Robolectric against the test backend, checking what each
 * card's own buttons start. Each test gets a card through card(position), which starts the app,
 * waits for the carousel to hold that position and binds a new holder as the carousel would.
 * Clicks then leave intents that nextStarted() polls from the application's shadow, and
 * pickServer() answers the server list a "more" button raises. Positions 0, 1, 2 and 4 serve as a
 * movie, a serie, an anime and a live stream card, as the screens each one opens are asserted.
 */
package com.dordalia.ui.base;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.R;
import com.dordalia.TestBackend;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.animes.AnimeDetailsActivity;
import com.dordalia.ui.login.LoginActivity;
import com.google.android.exoplayer2.Player;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.dordalia.ui.streaming.StreamingetailsActivity;
import com.dordalia.ui.trailer.TrailerPreviewActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

import app.media.NetworkConfig;
import app.ui.handlers.DetailScreen;
import app.util.DialogUtils;
import server.BackendServer;
import playback.PlaybackRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The featured cards' own buttons on home: the trailer button opens the trailer screen, which plays the title's
 * trailer and shows the title; a movie's and a serie's "more" button offers their servers and plays the one picked, an
 * anime's and a live stream's opens it; the favourite button keeps a movie on
 * the device for a signed-out user and takes it off again.
 */
@RunWith(RobolectricTestRunner.class)
public class FeaturedCardTest {

    /**
     * Runs once for the class, so every test here shares one running backend and its catalogue.
     */
    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    /**
     * Runs before each test, so the stored licence state is present whatever order the tests run
     * in.
     */
    @Before
    public void behindTheLicenceCheck() {
        // Tests begin behind the licence check: the state a successful purchase verify stores.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
    }

    /** Home's featured card at position, bound as the carousel binds it. */
    private static DetailScreen.FeaturedHolder card(int position) throws InterruptedException {
        // Each call starts the app again and reads the carousel from the new home's window, so two
        // cards fetched in one test come from two home screens.
        View home = TestBackend.startApp().getWindow().getDecorView();
        RecyclerView featured = home.findViewById(R.id.rvContent);
        // The count must exceed the position: binding position 4 needs at least five items loaded.
        assertTrue(TestBackend.waitFor(() -> featured.getAdapter() != null && featured.getAdapter().getItemCount() > position));
        DetailScreen adapter = (DetailScreen) featured.getAdapter();
        // The holder is created for the item's own view type, so each kind of title gets its own
        // card layout; it is bound directly and never laid out in the list, and the test clicks
        // its views from there.
        DetailScreen.FeaturedHolder card = adapter.createViewHolder(featured, adapter.getItemViewType(position));
        adapter.bindViewHolder(card, position);
        return card;
    }

    /**
     * Polls until the application records a started activity; getNextStartedActivity removes the
     * intent it returns, so each call takes one start and a later call waits for the next one.
     */
    private static Intent nextStarted() throws InterruptedException {
        // A one-element array carries the intent out of the lambda, which can only capture
        // effectively final locals.
        Intent[] started = new Intent[1];
        assertTrue(TestBackend.waitFor(
                () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        return started[0];
    }

    @Test
    public void trailerButtonOpensTheTrailerScreenWhichPlaysTheTrailer() throws Exception {
        // The trailer the backend serves for these titles, which the player request must carry
        // verbatim.
        String trailer = System.getProperty("dordalia.baseUrl") + "videos/trailer.mp4";
        // a movie card and a serie card
        for (int position : new int[] {0, 1}) {
            // Each pass starts home anew through card(), so the serie's card is not bound on the
            // screen the movie's pass left behind.
            DetailScreen.FeaturedHolder card = card(position);
            card.binding.trailerButton.performClick();
            Intent opened = nextStarted();
            assertEquals(TrailerPreviewActivity.class.getName(), opened.getComponent().getClassName());
            Media title = opened.getParcelableExtra("movie");
            // The title carried to the trailer screen must be the carousel item's at the same
            // position.
            assertEquals(card.screen.items.get(position).getTitle(), title.getTitle());

            // setup() takes the trailer screen through create, start and resume; by then it has
            // started the player, and that start is read from the screen's own shadow rather than
            // the application's.
            TrailerPreviewActivity screen = Robolectric.buildActivity(TrailerPreviewActivity.class, opened).setup().get();
            Intent player = shadowOf(screen).getNextStartedActivity();
            assertEquals(EasyPlexMainPlayer.class.getName(), player.getComponent().getClassName());
            assertEquals(trailer, ((PlaybackRequest) player.getParcelableExtra("easyplex_media_key")).url);
            // the trailer's request has no id: the player plays it all the same
            EasyPlexMainPlayer playing = Robolectric.buildActivity(EasyPlexMainPlayer.class, player).setup().get();
            // Waits until the player has prepared the trailer to the ready state, not merely built
            // its player.
            assertTrue(TestBackend.waitFor(() -> playing.exoPlayer != null
                    && playing.exoPlayer.getPlaybackState() == Player.STATE_READY));
            playing.finish();
            // Every text under the trailer screen's window is gathered, so the title is found
            // wherever its layout puts it.
            List<String> shown = new ArrayList<>();
            texts(screen.getWindow().getDecorView(), shown);
            // On failure the message lists all the texts that were gathered.
            assertTrue(shown.toString(), shown.contains(title.getTitle()));
        }
    }

    /**
     * Walks the view tree depth first; TextView subclasses such as buttons count as texts, and a
     * view that is neither a TextView nor a ViewGroup adds nothing.
     */
    private static void texts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The server list a card's "more" button offers; the server at position is picked. */
    private static void pickServer(int position) throws InterruptedException {
        // The latest dialog may be an earlier one, so the wait also needs it to be an AlertDialog
        // that is showing.
        assertTrue(TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        AlertDialog servers = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicks the list row at position as a tap would, which triggers the dialog's item
        // handler.
        shadowOf(servers.getListView()).performItemClick(position);
        servers.dismiss();
    }

    @Test
    public void movieAndSerieCardsMoreButtonsPlayThePickedServer() throws Exception {
        // the movie's video host link is resolved first, and its stream plays
        DetailScreen.FeaturedHolder movie = card(0);
        movie.binding.playButton.performClick();
        pickServer(2);
        Intent player = nextStarted();
        assertEquals(EasyPlexMainPlayer.class.getName(), player.getComponent().getClassName());
        assertEquals(movie.screen.items.get(0).getTitle(), ((Media) player.getParcelableExtra("movie")).getTitle());
        // The resolved link must be an HLS playlist, whose URL ends in ".m3u8".
        assertTrue(((PlaybackRequest) player.getParcelableExtra("easyplex_media_key")).url.endsWith(".m3u8"));

        // a serie plays its first episode, from the video host's link resolved first
        DetailScreen.FeaturedHolder serie = card(1);
        serie.binding.playButton.performClick();
        // The serie's card gets the second server of its list, where the movie's got the third.
        pickServer(1);
        player = nextStarted();
        assertEquals(EasyPlexMainPlayer.class.getName(), player.getComponent().getClassName());
        assertEquals(serie.screen.items.get(1).getTitle(), ((Media) player.getParcelableExtra("movie")).getTitle());
        assertTrue(((PlaybackRequest) player.getParcelableExtra("easyplex_media_key")).url.endsWith(".m3u8"));
    }

    @Test
    public void movieHostLinksPlayerSheetCastsOrPlaysTheStream() throws Exception {
        // Overrides the backend's "player_chooser" setting; the returned Runnable puts the old
        // value back, and the finally block runs it even when an assert fails, so later tests see
        // the original.
        Runnable restore = TestBackend.settings("player_chooser", 1);
        try {
            // Each pass repeats the whole path from a fresh card, so each sheet row is tapped on
            // its own sheet.
            for (int row : new int[] {R.id.webCast, R.id.easyplexPlayer}) {
                DetailScreen.FeaturedHolder movie = card(0);
                movie.binding.playButton.performClick();
                pickServer(2);
                // the resolved stream's player sheet
                assertTrue(TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null
                        && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(row) != null));
                ShadowDialog.getLatestDialog().findViewById(row).performClick();
                Intent started = nextStarted();
                // The webCast row hands the stream to another app by package, with the stream link
                // as the intent's data; the other row starts the app's own player with it.
                if (row == R.id.webCast) {
                    assertEquals("com.instantbits.cast.webvideo", started.getPackage());
                    assertTrue(started.getDataString().endsWith(".m3u8"));
                } else {
                    assertEquals(EasyPlexMainPlayer.class.getName(), started.getComponent().getClassName());
                    assertTrue(((PlaybackRequest) started.getParcelableExtra("easyplex_media_key")).url.endsWith(".m3u8"));
                }
            }
        } finally {
            restore.run();
        }
    }

    @Test
    public void animeAndStreamCardsMoreButtonsOpenTheTitle() throws Exception {
        // An anime's "more" button raises no server list: the very next start is its details
        // screen.
        DetailScreen.FeaturedHolder anime = card(2);
        anime.binding.playButton.performClick();
        Intent opened = nextStarted();
        assertEquals(AnimeDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(anime.screen.items.get(2).getTitle(), ((Media) opened.getParcelableExtra("movie")).getTitle());

        // Position 3 is skipped; position 4 is the live stream card.
        DetailScreen.FeaturedHolder stream = card(4);
        stream.binding.playButton.performClick();
        opened = nextStarted();
        assertEquals(StreamingetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(stream.screen.items.get(4).getTitle(), ((Media) opened.getParcelableExtra("movie")).getTitle());
    }

    @Test
    public void favouriteButtonKeepsTheMovieOnTheDevice() throws Exception {
        DetailScreen.FeaturedHolder card = card(0);
        // The featured id is what the repository is queried with to see whether the title is
        // stored.
        int id = card.screen.items.get(0).getFeaturedId();
        card.binding.button.performClick();
        assertTrue(TestBackend.waitFor(() -> "Added To Watchlist".equals(ShadowToast.getTextOfLatestToast())));
        // Polled because the stored state is checked separately from the toast and may land after
        // it.
        assertTrue(TestBackend.waitFor(() -> card.screen.repository.isFavorite(id)));
        // The button's image switches to the saved drawable once the movie is stored.
        assertEquals(R.drawable.ic_in_favorite, shadowOf(card.binding.button.getDrawable()).getCreatedFromResId());

        card.binding.button.performClick();
        assertTrue(TestBackend.waitFor(() -> "Removed From Watchlist".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(TestBackend.waitFor(() -> !card.screen.repository.isFavorite(id)));
    }

    @Test
    public void favouriteButtonKeepsTheSerieOnTheDevice() throws Exception {
        DetailScreen.FeaturedHolder card = card(1);
        int id = card.screen.items.get(1).getFeaturedId();
        card.binding.button.performClick();
        // Unlike the movie's, this toast is asserted at once, with no wait, so it must be shown by
        // the time the click returns.
        assertEquals("Added To Watchlist", ShadowToast.getTextOfLatestToast());
        // A serie is looked up with isSeriesSaved, not isFavorite as a movie is.
        assertTrue(TestBackend.waitFor(() -> card.screen.repository.isSeriesSaved(id)));

        card.binding.button.performClick();
        assertEquals("Removed From Watchlist", ShadowToast.getTextOfLatestToast());
        assertTrue(TestBackend.waitFor(() -> !card.screen.repository.isSeriesSaved(id)));
    }

    @Test
    public void subscribersSerieCardPlaysTheSerie() throws Exception {
        // a subscriber (the catalogue's second user), signed in with the device online so home loads the profile
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Gives the active network an internet capability, so the app sees the device as online.
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        // Index 1 of the catalogue's users array is the second user, whose credentials the login
        // form is filled with.
        JsonObject user = JsonParser.parseReader(new FileReader(BackendServer.CATALOGUE))
                .getAsJsonObject().getAsJsonArray("users").get(1).getAsJsonObject();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        ((EditText) login.findViewById(R.id.login_email)).setText(user.get("email").getAsString());
        ((EditText) login.findViewById(R.id.login_password)).setText(user.get("password").getAsString());
        login.findViewById(R.id.btn_login).performClick();
        // A start from the login screen is taken as the sign-in having finished.
        assertTrue(TestBackend.waitFor(() -> shadowOf(login).getNextStartedActivity() != null));

        DetailScreen.FeaturedHolder serie = card(1);
        // Waits until DialogUtils reports a limit of 1 for the card's limit source, by which point
        // home has loaded the signed-in profile.
        assertTrue(TestBackend.waitFor(() -> DialogUtils.getItemLimit(serie.screen.limitSource) == 1));
        serie.binding.playButton.performClick();
        // Only the class of the started screen is checked for this pick, not its stream.
        pickServer(0);
        Intent opened = nextStarted();
        assertEquals(EasyPlexMainPlayer.class.getName(), opened.getComponent().getClassName());
    }
}
