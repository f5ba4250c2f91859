package com.dordalia.ui.player;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.TextView;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.R;
import com.dordalia.TestBackend;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.base.BaseActivity;
import com.dordalia.ui.base.LatestEpisodesTest;
import com.dordalia.data.model.episode.LatestEpisodes;
import com.dordalia.ui.moviedetails.MovieDetailsActivity;
import com.dordalia.ui.moviedetails.MovieDetailsTest;
import com.google.android.exoplayer2.Player;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.dordalia.ui.seriedetails.SerieDetailsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.List;

import app.databinding.MediaItemBinding;
import app.media.NetworkConfig;
import app.playback.AdEvents;
import managers.AdConfig2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Continue watching: the user leaves the built-in player part-way through a movie; home's continue-watching row then
 * shows the movie (from the watch history the player stored), and its card opens that movie's details.
 */
@RunWith(RobolectricTestRunner.class)
public class ContinueWatchingTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void leavingThePlayerPutsTheMovieInContinueWatching() throws Exception {
        // Tests begin behind the licence check: the state a successful purchase verify stores.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device-of-the-test");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(System.getProperty("dordalia.baseUrl") + "movie/1"));
        MovieDetailsActivity details = Robolectric.buildActivity(MovieDetailsActivity.class, link).setup().get();
        assertTrue(TestBackend.waitFor(() -> details.media != null && details.binding.actionButton.hasOnClickListeners()));
        String title = details.media.getTitle();

        // play it, then leave the player with back
        details.binding.actionButton.performClick();
        Intent[] started = new Intent[1];
        assertTrue(TestBackend.waitFor(() -> (started[0] = shadowOf(details).getNextStartedActivity()) != null));
        ActivityController<EasyPlexMainPlayer> playing = Robolectric.buildActivity(EasyPlexMainPlayer.class, started[0]).setup();
        assertTrue(TestBackend.waitFor(() -> playing.get().exoPlayer != null && playing.get().exoPlayer.getCurrentMediaItem() != null));
        playing.get().onBackPressed();
        playing.pause().stop().destroy();

        // home's continue-watching row shows the movie
        BaseActivity base = TestBackend.startApp();
        RecyclerView row = base.findViewById(R.id.episodesList);
        // (home shows its rows once its own content has come)
        assertTrue(TestBackend.waitFor(() -> !TestBackend.rows(base.getWindow().getDecorView())
                .getOrDefault("episodesList", List.of()).isEmpty()));
        assertEquals(List.of(title), TestBackend.rows(base.getWindow().getDecorView()).get("episodesList"));
        // with the row filled, home's empty-state views are hidden
        assertEquals(View.GONE, base.findViewById(R.id.emptyText).getVisibility());

        // its card opens the movie's details
        row.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent[] opened = new Intent[1];
        assertTrue(TestBackend.waitFor(
                () -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        assertEquals(MovieDetailsActivity.class.getName(), opened[0].getComponent().getClassName());
        assertEquals(title, ((Media) opened[0].getParcelableExtra("movie")).getTitle());
    }

    /** Plays the movie from its details (linked by path), leaves the player at leaveAt ms and returns its title. */
    private static String watch(String movie, long leaveAt) throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device-of-the-test");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(System.getProperty("dordalia.baseUrl") + movie));
        MovieDetailsActivity details = Robolectric.buildActivity(MovieDetailsActivity.class, link).setup().get();
        assertTrue(TestBackend.waitFor(() -> details.media != null && details.binding.actionButton.hasOnClickListeners()));
        details.binding.actionButton.performClick();
        if (ShadowDialog.getLatestDialog() instanceof AlertDialog) {
            // with the backend's settings loaded (the app was started), the movie's links are offered first
            shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        }
        Intent[] started = new Intent[1];
        assertTrue(TestBackend.waitFor(() -> (started[0] = shadowOf(details).getNextStartedActivity()) != null));
        ActivityController<EasyPlexMainPlayer> playing = Robolectric.buildActivity(EasyPlexMainPlayer.class, started[0]).setup();
        assertTrue(TestBackend.waitFor(() -> playing.get().exoPlayer != null
                && playing.get().exoPlayer.getPlaybackState() == Player.STATE_READY));
        playing.get().exoPlayer.seekTo(leaveAt);
        assertTrue(TestBackend.waitFor(() -> playing.get().exoPlayer.getCurrentPosition() >= leaveAt));
        playing.get().onBackPressed();
        playing.pause().stop().destroy();
        return details.media.getTitle();
    }

    /** Home's continue-watching row, once it lists a title, and its first card (bound as the row binds it). */
    private static RecyclerView.ViewHolder firstCard(BaseActivity base) throws InterruptedException {
        RecyclerView row = base.findViewById(R.id.episodesList);
        assertTrue(TestBackend.waitFor(() -> row.getAdapter() != null && row.getAdapter().getItemCount() > 0));
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = row.getAdapter();
        RecyclerView.ViewHolder card = adapter.createViewHolder(row, adapter.getItemViewType(0));
        adapter.bindViewHolder(card, 0);
        return card;
    }

    @Test
    public void cardShowsHowFarTheSignedInUserGot() throws Exception {
        // online (home loads the user's profile) and signed in
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        MovieDetailsTest.signIn();
        BaseActivity signedIn = TestBackend.startApp();
        assertTrue(TestBackend.waitFor(() -> new AdConfig2(signedIn).getUser().getId() != null));

        watch("movie/5", 6_000L);
        RecyclerView.ViewHolder card = firstCard(TestBackend.startApp());
        MediaItemBinding views = ((AdEvents.AdEventDetails) card).binding;
        assertTrue(TestBackend.waitFor(() -> views.progressBar.getProgress() == 60));
        assertEquals(View.VISIBLE, views.progressContainer.getVisibility());
    }

    @Test
    public void cardsPlayButtonPlaysTheMovieAndMoreTakesItOff() throws Exception {
        String title = watch("movie/1", 0L);
        BaseActivity base = TestBackend.startApp();
        RecyclerView.ViewHolder card = firstCard(base);

        // play: the movie's links are offered; the first plays in the app's player
        card.itemView.findViewById(R.id.playButton).performClick();
        assertTrue(TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        Intent[] started = new Intent[1];
        assertTrue(TestBackend.waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity()) != null));
        assertEquals(EasyPlexMainPlayer.class.getName(), started[0].getComponent().getClassName());
        assertEquals(title, ((Media) started[0].getParcelableExtra("movie")).getTitle());

        // more: the user confirms taking it off the history, and the row no longer lists it
        card.itemView.findViewById(R.id.button).performClick();
        Dialog remove = ShadowDialog.getLatestDialog();
        assertEquals(title, ((TextView) remove.findViewById(R.id.movietitle)).getText().toString());
        remove.findViewById(R.id.view_delete_from_history).performClick();
        RecyclerView row = base.findViewById(R.id.episodesList);
        assertTrue(TestBackend.waitFor(() -> row.getAdapter().getItemCount() == 0 || row.getVisibility() != View.VISIBLE));
    }

    @Test
    public void aSerieEpisodesCardOpensTheSerie() throws Exception {
        // the user leaves the player part-way through "Harbor Lights"' first episode
        EasyPlexMainPlayer player = PlayEpisodeTest.playFirstEpisode();
        player.onBackPressed();
        // the system then takes the finished player through its lifecycle, which releases it
        PlayEpisodeTest.playing.pause().stop().destroy();

        BaseActivity base = TestBackend.startApp();
        RecyclerView.ViewHolder card = firstCard(base);
        // the history names the show, as title and as serie name (home shows its rows once its own content has come)
        assertTrue(TestBackend.waitFor(() -> !TestBackend.rows(base.getWindow().getDecorView())
                .getOrDefault("episodesList", List.of()).isEmpty()));
        assertEquals(List.of("Harbor Lights"), TestBackend.rows(base.getWindow().getDecorView()).get("episodesList"));
        assertEquals("Harbor Lights", ((AdEvents) ((RecyclerView) base.findViewById(R.id.episodesList)).getAdapter()).items.get(0).serieName);
        card.itemView.performClick();
        Intent[] opened = new Intent[1];
        assertTrue(TestBackend.waitFor(
                () -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        assertEquals(SerieDetailsActivity.class.getName(), opened[0].getComponent().getClassName());
        assertEquals("Harbor Lights", ((Media) opened[0].getParcelableExtra("movie")).getTitle());
    }

    @Test
    public void aShowsCardNamesTheShowWhicheverWayItsEpisodeWasStarted() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device-of-the-test");
        // The Glass Workshop's "Annealing" from home's series-episodes card, then the player's next-episode button
        watchTo(LatestEpisodesTest.playFromRow(R.id.rvViewer, 1, 0, new LatestEpisodes[1]), "Cullet");
        assertCardNames("The Glass Workshop");
        // that card's play button, its first link ("Local")
        Dialog before = ShadowDialog.getLatestDialog();
        firstCard(TestBackend.startApp()).itemView.findViewById(R.id.playButton).performClick();
        assertTrue(TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != before));
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        Intent[] started = new Intent[1];
        assertTrue(TestBackend.waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity()) != null));
        watchTo(started[0], null);
        assertCardNames("The Glass Workshop");
    }

    /** Plays the started episode (pressing next episode till it plays the given one), then leaves the player. */
    private static void watchTo(Intent started, String next) throws Exception {
        ActivityController<EasyPlexMainPlayer> playing = Robolectric.buildActivity(EasyPlexMainPlayer.class, started).setup();
        EasyPlexMainPlayer player = playing.get();
        assertTrue(TestBackend.waitFor(() -> player.exoPlayer != null && player.exoPlayer.getPlaybackState() == Player.STATE_READY));
        if (next != null) {
            player.binding.playerView.getControlView().findViewById(R.id.next_episode).performClick();
            assertTrue(TestBackend.waitFor(() -> player.mediaSource != null && next.equals(player.mediaSource.episodeName)
                    && player.exoPlayer.getPlaybackState() == Player.STATE_READY));
        }
        player.onBackPressed();
        playing.pause().stop().destroy();
    }

    /** Home's continue-watching card reads the show's name, which the history keeps as the serie's name. */
    private static void assertCardNames(String show) throws InterruptedException {
        BaseActivity base = TestBackend.startApp();
        MediaItemBinding views = ((AdEvents.AdEventDetails) firstCard(base)).binding;
        assertEquals(show, views.title.getText().toString());
        assertEquals(show, ((AdEvents) ((RecyclerView) base.findViewById(R.id.episodesList)).getAdapter()).items.get(0).serieName);
    }
}
