package com.dordalia.ui.player;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.R;
import com.dordalia.TestBackend;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.animes.AnimeDetailsActivity;
import com.dordalia.ui.moviedetails.MovieDetailsActivity;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.google.android.exoplayer2.Player;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileReader;
import java.time.Duration;
import java.util.List;

import ads.EpisodeAdapter;
import ads.MediaAdapter;
import ads.MediaAdapter2;
import java.util.stream.Collectors;

import app.media.NetworkConfig;
import player.controls.PlayerController;
import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The options of the player's controls, each with room for a finger on a phone: the time bar and the back and forward
 * buttons seek, restart goes back to the start, a tap anywhere on the locked player offers the second unlock button,
 * the options sheet's servers row lists the streams of what plays and switches to the one picked, the episodes button lists a season's episodes to play, and the
 * up-next button offers movies by genre (a serie's, series by genre; an anime's, anime by genre) to play next; an
 * anime's next-episode button plays its next episode. A movie has no episodes or next-episode button, and each panel's
 * close closes it, upright and sideways, before it opens again. Each panel's action acts (the next episode, the options sheet,
 * the seasons); the genres' action and close, which nothing wires, show in no up-next panel.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerControlsTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void timeBarSeekButtonsRestartAndUnlock() throws Exception {
        EasyPlexMainPlayer player = playAMovie("2");
        View controls = player.binding.playerView.getControlView();
        Player exo = player.exoPlayer;

        // the time bar dragged to 30 %: 3 s into the 10 s clip; then forward and back 5 s
        SeekBar bar = controls.findViewById(R.id.time_bar);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(bar);
        bar.setProgress(bar.getMax() * 3 / 10);
        drag.onStopTrackingTouch(bar);
        assertTrue(TestBackend.waitFor(() -> exo.getCurrentPosition() >= 3_000L && exo.getCurrentPosition() < 4_000L));
        controls.findViewById(R.id.forward).performClick();
        assertTrue(TestBackend.waitFor(() -> exo.getCurrentPosition() >= 8_000L && exo.getCurrentPosition() < 9_000L));
        controls.findViewById(R.id.rewind).performClick();
        assertTrue(TestBackend.waitFor(() -> exo.getCurrentPosition() >= 3_000L && exo.getCurrentPosition() < 4_000L));
        controls.findViewById(R.id.restart).performClick();
        assertTrue(TestBackend.waitFor(() -> exo.getCurrentPosition() < 1_000L));

        // locked, the controls are hidden; a tap anywhere on the player shows the second unlock button, which unlocks them
        PlayerController controller = (PlayerController) player.getControls();
        tap(controls.findViewById(R.id.lock));
        assertTrue(controller.locked.get());
        for (int id : new int[] {R.id.play_pause, R.id.time_bar, R.id.forward, R.id.options, R.id.lock}) {
            assertEquals(View.GONE, controls.findViewById(id).getVisibility());
        }
        tap(player.binding.playerView);
        View unlock = controls.findViewById(R.id.unlock_btn_second);
        assertEquals(View.VISIBLE, unlock.getVisibility());
        tap(unlock);
        assertFalse(controller.locked.get());
        assertEquals(View.VISIBLE, controls.findViewById(R.id.play_pause).getVisibility());
        assertEquals(View.GONE, unlock.getVisibility());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void everyControlHasRoomForAFingerOnAPhoneUprightAndSideways() throws Exception {
        for (String turn : new String[] {"port", "land"}) {
            RuntimeEnvironment.setQualifiers("+" + turn);
            EasyPlexMainPlayer player = playAMovie("2");
            View controls = player.binding.playerView.getControlView();
            float finger = 48 * controls.getResources().getDisplayMetrics().density;
            for (int id : new int[] {R.id.time_bar, R.id.rewind, R.id.forward, R.id.restart, R.id.play_pause, R.id.subtitles,
                    R.id.speed, R.id.settings, R.id.up_next, R.id.options, R.id.lock}) {
                View control = controls.findViewById(id);
                assertTrue(turn + " " + control.getResources().getResourceEntryName(id) + " " + control.getWidth() + "x"
                        + control.getHeight(), control.getWidth() >= finger && control.getHeight() >= finger);
            }
            // the last control of the row, which had no room left, takes a tap
            tap(controls.findViewById(R.id.lock));
            assertTrue(((PlayerController) player.getControls()).locked.get());
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void aMovieHasNoEpisodeButtonsAndEachPanelClosesAndOpensAgainUprightAndSideways() throws Exception {
        for (String turn : new String[] {"port", "land"}) {
            RuntimeEnvironment.setQualifiers("+" + turn);
            // a movie: no episodes or next episode, before a lock and after it; not the buttons the panels' actions forward to, at the top
            storeSettings();
            EasyPlexMainPlayer movie = playAMovie("2");
            View controls = movie.binding.playerView.getControlView();
            for (View shown : new View[] {controls.findViewById(R.id.episodes), controls.findViewById(R.id.next_episode),
                    movie.binding.controlButton, movie.binding.moreOptionsButton, movie.binding.actionButton}) {
                assertFalse(turn + " " + shown.getResources().getResourceEntryName(shown.getId()), shown.isShown());
            }
            tap(controls.findViewById(R.id.lock));
            tap(movie.binding.playerView);
            tap(controls.findViewById(R.id.unlock_btn_second));
            assertTrue(controls.findViewById(R.id.subtitles).isShown());
            assertFalse(controls.findViewById(R.id.episodes).isShown() || controls.findViewById(R.id.next_episode).isShown());
            // its subtitles and up-next panels; once the clip has ended, its servers panel
            closesAndOpensAgain(() -> tap(controls.findViewById(R.id.subtitles)), movie.binding.subtitlesLayout, movie.binding.subtitlesClose);
            closesAndOpensAgain(() -> tap(controls.findViewById(R.id.up_next)), movie.binding.movieNextLayout, movie.binding.movieNextClose);
            movie.exoPlayer.seekTo(9_800L);
            movie.exoPlayer.play();
            assertTrue(TestBackend.waitFor(() -> movie.binding.endingLayout.isShown()));
            closesAndOpensAgain(() -> {
                tap(controls.findViewById(R.id.options));
                tap(movie.bottomSheetDialog.findViewById(R.id.option_servers));
            }, movie.binding.serversLayout, movie.binding.closeServersButton);

            // a serie: its episodes and next episode show; its episodes and up-next panels; an anime's up-next panel
            EasyPlexMainPlayer serie = PlayEpisodeTest.playFirstEpisode();
            assertTrue(TestBackend.waitFor(() -> serie.exoPlayer.getPlaybackState() == Player.STATE_READY));
            serie.exoPlayer.pause();
            View serieControls = serie.binding.playerView.getControlView();
            assertTrue(serieControls.findViewById(R.id.episodes).isShown() && serieControls.findViewById(R.id.next_episode).isShown());
            closesAndOpensAgain(() -> tap(serieControls.findViewById(R.id.episodes)), serie.binding.mediaPanelLayout, serie.binding.mediaPanelClose);
            closesAndOpensAgain(() -> tap(serieControls.findViewById(R.id.up_next)), serie.binding.episodeNextLayout, serie.binding.episodeNextClose);
            EasyPlexMainPlayer anime = playAnAnime();
            View animeControls = anime.binding.playerView.getControlView();
            assertTrue(animeControls.findViewById(R.id.next_episode).isShown());
            closesAndOpensAgain(() -> tap(animeControls.findViewById(R.id.up_next)), anime.binding.episodeNextLayout, anime.binding.episodeNextClose);
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void eachPanelsActionActsAndTheGenresActionAndCloseShowNowhere() throws Exception {
        // a movie's up next: its genres show without the genres' action and close; "More options" opens the options sheet
        EasyPlexMainPlayer movie = playAMovie("2");
        tap(movie.binding.playerView.getControlView().findViewById(R.id.up_next));
        assertTrue(TestBackend.waitFor(() -> movie.binding.genresSpinner.isShown()));
        assertFalse(movie.binding.genresAction.isShown() || movie.binding.genresClose.isShown());
        tap(movie.binding.movieNextAction);
        assertTrue(movie.bottomSheetDialog != null && movie.bottomSheetDialog.isShowing());
        // a serie's episodes panel: "Seasons" opens its seasons; its up next: "Next episode" plays the next episode
        EasyPlexMainPlayer serie = PlayEpisodeTest.playFirstEpisode();
        assertTrue(TestBackend.waitFor(() -> serie.exoPlayer.getPlaybackState() == Player.STATE_READY));
        serie.exoPlayer.pause();
        View controls = serie.binding.playerView.getControlView();
        tap(controls.findViewById(R.id.episodes));
        assertTrue(TestBackend.waitFor(() -> serie.binding.episodesSpinner.getCount() > 0));
        tap(serie.binding.mediaPanelAction);
        PopupWindow seasons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(seasons != null && seasons.isShowing());
        seasons.dismiss();
        tap(serie.binding.mediaPanelClose);
        tap(controls.findViewById(R.id.up_next));
        assertTrue(TestBackend.waitFor(() -> serie.binding.genresSpinner.isShown()));
        assertFalse(serie.binding.genresAction.isShown() || serie.binding.genresClose.isShown());
        tap(serie.binding.episodeNextAction);
        assertTrue(TestBackend.waitFor(() -> serie.mediaSource != null && "Signal Fires".equals(serie.mediaSource.episodeName)));
        // an anime's up next: "Next episode" plays its next episode
        EasyPlexMainPlayer anime = playAnAnime();
        tap(anime.binding.playerView.getControlView().findViewById(R.id.up_next));
        tap(anime.binding.episodeNextAction);
        assertTrue(TestBackend.waitFor(() -> "S01E2 : Paper Wings".equals(((PlayerController) anime.getControls()).getTitle())));
    }

    /** The panel opens, its close (tapped where it shows in the window) closes it, and it opens and closes again. */
    private static void closesAndOpensAgain(Runnable open, View panel, View close) throws Exception {
        String name = panel.getResources().getResourceEntryName(panel.getId()) + " " + panel.getResources().getConfiguration().orientation;
        open.run();
        assertTrue(name, TestBackend.waitFor(panel::isShown));
        tap(close);
        assertFalse(name + " closes", panel.isShown());
        open.run();
        assertTrue(name + " opens again", TestBackend.waitFor(panel::isShown));
        tap(close);
        assertFalse(name + " closes again", panel.isShown());
    }

    /** A finger's tap on the middle of the view, as the screen delivers it to the window. */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        // a finger reaches only what shows within the window
        assertTrue(view.getResources().getResourceEntryName(view.getId()) + " at " + y + " shows within the window",
                view.isShown() && y < view.getRootView().getHeight());
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void theOptionsSheetSwitchesTheEpisodesServer() throws Exception {
        EasyPlexMainPlayer player = PlayEpisodeTest.playFirstEpisode();
        // more options, then servers and qualities: the panel lists the episode's streams from the backend
        player.binding.playerView.getControlView().findViewById(R.id.options).performClick();
        player.bottomSheetDialog.findViewById(R.id.option_servers).performClick();
        assertEquals(View.VISIBLE, player.binding.serversLayout.getVisibility());
        assertTrue(TestBackend.waitFor(() -> player.binding.qualitiesRecycler.getAdapter() != null
                && player.binding.qualitiesRecycler.getAdapter().getItemCount() == 2));
        assertEquals(List.of("Local", "Voe host"), TestBackend.rows(player.binding.serversLayout).get("qualitiesRecycler"));
        // the second stream is a host page: resolved, it plays
        player.binding.qualitiesRecycler.measure(0, 0);
        player.binding.qualitiesRecycler.layout(0, 0, 1000, 1000);
        player.binding.qualitiesRecycler.getChildAt(1).findViewById(R.id.label).performClick();
        assertTrue(TestBackend.waitFor(() -> player.exoPlayer.getCurrentMediaItem().localConfiguration.uri.toString()
                .endsWith("videos/sample.m3u8")));
        // the stand-in's HLS stream of the clip loads and plays
        assertTrue(TestBackend.waitFor(() -> player.exoPlayer.getPlaybackState() == Player.STATE_READY));
        assertEquals(10_000L, player.exoPlayer.getDuration());
    }

    @Test
    public void aMoviesServersShowInTheServersPanelAndAHostOffersItsQualities() throws Exception {
        EasyPlexMainPlayer player = playAMovie("3");
        player.binding.playerView.getControlView().findViewById(R.id.options).performClick();
        player.bottomSheetDialog.findViewById(R.id.option_servers).performClick();
        // the movie's streams show in the servers panel the user opened
        RecyclerView streams = player.binding.streamsRecyclerView;
        assertTrue(TestBackend.waitFor(() -> streams.getAdapter() != null && streams.getAdapter().getItemCount() == 4));
        assertEquals(List.of("Local - English", "Local HLS - English", "Vidshar host - English", "Bostream host - English"),
                TestBackend.rows(player.binding.serversLayout).get("streamsRecyclerView"));
        // a host page with two qualities: its pick is offered, the picked one plays
        Dialog before = ShadowDialog.getLatestDialog();
        RecyclerView.ViewHolder row = streams.getAdapter().createViewHolder(streams, streams.getAdapter().getItemViewType(3));
        streams.getAdapter().bindViewHolder(row, 3);
        row.itemView.findViewById(R.id.label).performClick();
        assertTrue(TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog() instanceof AlertDialog));
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(1);
        assertTrue(TestBackend.waitFor(() -> player.exoPlayer.getCurrentMediaItem().localConfiguration.uri.toString()
                .endsWith("videos/small.mp4")));
    }

    @Test
    public void theEpisodesButtonListsASeasonsEpisodesAndPlaysThePicked() throws Exception {
        EasyPlexMainPlayer player = PlayEpisodeTest.playFirstEpisode();
        // the episodes panel: the serie's seasons in its spinner, the first season's episodes below
        player.binding.playerView.getControlView().findViewById(R.id.episodes).performClick();
        assertEquals(View.VISIBLE, player.binding.mediaPanelLayout.getVisibility());
        assertTrue(TestBackend.waitFor(() -> player.binding.episodesRecyclerView.getAdapter() != null
                && player.binding.episodesRecyclerView.getAdapter().getItemCount() == 3));
        assertEquals(List.of("Low Tide", "Signal Fires", "The Breakwater"), TestBackend.rows(player.binding.mediaPanelLayout)
                .get("episodesRecyclerView").stream().map(row -> row.split(" / ")[1]).collect(Collectors.toList()));
        // the third row plays its episode
        RecyclerView list = player.binding.episodesRecyclerView;
        Dialog links = ShadowDialog.getLatestDialog();
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(2));
        list.getAdapter().bindViewHolder(row, 2);
        row.itemView.findViewById(R.id.itemLayout).performClick();
        // its streams (the settings ask for the server picker): the first
        assertTrue(TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != links && ShadowDialog.getLatestDialog().isShowing()));
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        assertTrue(TestBackend.waitFor(() -> player.mediaSource != null && "The Breakwater".equals(player.mediaSource.episodeName)));
        assertEquals(player.mediaSource.url, player.exoPlayer.getCurrentMediaItem().localConfiguration.uri.toString());
    }

    // Rows of the player's lists and an anime's episodes panel

    @Test
    public void theRowsOfThePlayersListsShowOnlyTheButtonsThatAct() throws Exception {
        // a serie's episodes panel: its rows show no download button (the serie's up-next cards show their play button)
        EasyPlexMainPlayer serie = PlayEpisodeTest.playFirstEpisode();
        serie.binding.playerView.getControlView().findViewById(R.id.episodes).performClick();
        assertTrue(TestBackend.waitFor(() -> serie.binding.episodesRecyclerView.getAdapter() != null
                && serie.binding.episodesRecyclerView.getAdapter().getItemCount() == 3));
        assertEquals(View.GONE, row(serie.binding.episodesRecyclerView, 0, R.id.actionButton).getVisibility());
        // a movie's and an anime's up-next cards show no play button
        EasyPlexMainPlayer movie = playAMovie("2");
        movie.binding.playerView.getControlView().findViewById(R.id.up_next).performClick();
        RecyclerView movieNext = movie.binding.relatedList;
        assertTrue(TestBackend.waitFor(() -> movieNext.getAdapter() instanceof MediaAdapter && movieNext.getAdapter().getItemCount() > 0));
        assertEquals(View.GONE, row(movieNext, 0, R.id.playButton).getVisibility());
        EasyPlexMainPlayer anime = playAnAnime();
        anime.binding.playerView.getControlView().findViewById(R.id.up_next).performClick();
        RecyclerView animeNext = anime.binding.relatedList;
        assertTrue(TestBackend.waitFor(() -> animeNext.getAdapter() instanceof MediaAdapter2 && animeNext.getAdapter().getItemCount() > 0));
        assertEquals(View.GONE, row(animeNext, 0, R.id.playButton).getVisibility());
    }

    /** The view of the given id in the list's row at the position, as the list binds it. */
    private static View row(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(row, position);
        return row.itemView.findViewById(id);
    }

    @Test
    public void anAnimesEpisodesPanelListsItsSeasonsEpisodesAndPlaysThePicked() throws Exception {
        EasyPlexMainPlayer player = playAnAnime();
        // the episodes panel: the anime's season in its spinner, the picked season's episodes below
        player.binding.playerView.getControlView().findViewById(R.id.episodes).performClick();
        assertTrue(TestBackend.waitFor(() -> player.binding.episodesSpinner.getAdapter() != null
                && player.binding.episodesSpinner.getAdapter().getCount() == 1));
        player.binding.episodesSpinner.getOnItemSelectedListener().onItemSelected(player.binding.episodesSpinner, null, 0, 0);
        assertTrue(TestBackend.waitFor(() -> player.binding.episodesRecyclerView.getAdapter() != null
                && player.binding.episodesRecyclerView.getAdapter().getItemCount() == 3));
        assertEquals(List.of("The First Delivery", "Paper Wings", "Harbor in the Clouds"), TestBackend.rows(player.binding.mediaPanelLayout)
                .get("episodesRecyclerView").stream().map(row -> row.split(" / ")[1]).collect(Collectors.toList()));
        // the third row plays its episode, on the first of its streams
        Dialog links = ShadowDialog.getLatestDialog();
        row(player.binding.episodesRecyclerView, 2, R.id.itemLayout).performClick();
        assertTrue(TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != links && ShadowDialog.getLatestDialog().isShowing()));
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        assertTrue(TestBackend.waitFor(() -> player.mediaSource != null && "Harbor in the Clouds".equals(player.mediaSource.episodeName)));
        assertEquals(player.mediaSource.url, player.exoPlayer.getCurrentMediaItem().localConfiguration.uri.toString());
    }

    @Test
    public void upNextSuggestsMoviesByGenreAndPlaysThePicked() throws Exception {
        EasyPlexMainPlayer player = playAMovie("2");
        // the up-next panel: the suggested genres in its spinner, the picked genre's movies below
        player.binding.playerView.getControlView().findViewById(R.id.up_next).performClick();
        assertEquals(View.VISIBLE, player.binding.movieNextLayout.getVisibility());
        assertTrue(TestBackend.waitFor(() -> player.binding.genresSpinner.getAdapter() != null
                && player.binding.genresSpinner.getAdapter().getCount() > 0));
        // the user picks a genre
        int drama = 0;
        while (!"Drama".equals(String.valueOf(player.binding.genresSpinner.getItemAtPosition(drama)))) {
            drama++;
        }
        player.binding.genresSpinner.getOnItemSelectedListener().onItemSelected(player.binding.genresSpinner, null, drama, drama);
        assertTrue(TestBackend.waitFor(() -> player.binding.relatedList.getAdapter() != null
                && player.binding.relatedList.getAdapter().getItemCount() > 0));
        // the user picks a free title: it plays in the player
        RecyclerView list = player.binding.relatedList;
        List<Media> titles = ((MediaAdapter) list.getAdapter()).getCurrentList();
        String playing = ((PlayerController) player.getControls()).getTitle();
        int free = 0;
        while (titles.get(free).getPremium() == 1 || titles.get(free).getTitle().equals(playing)) {
            free++;
        }
        String picked = titles.get(free).getTitle();
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(free));
        list.getAdapter().bindViewHolder(row, free);
        row.itemView.findViewById(R.id.itemContainer).performClick();
        assertTrue(TestBackend.waitFor(() -> picked.equals(((PlayerController) player.getControls()).getTitle())));
        assertEquals(player.mediaSource.url, player.exoPlayer.getCurrentMediaItem().localConfiguration.uri.toString());
    }

    @Test
    public void anAnimesNextEpisodeButtonPlaysItsNextEpisode() throws Exception {
        EasyPlexMainPlayer player = playAnAnime();
        // the anime's seasons are looked up as the anime's (not a serie's): its second episode plays
        player.binding.playerView.getControlView().findViewById(R.id.next_episode).performClick();
        assertTrue(TestBackend.waitFor(() -> "S01E2 : Paper Wings".equals(((PlayerController) player.getControls()).getTitle())));
        assertEquals(player.mediaSource.url, player.exoPlayer.getCurrentMediaItem().localConfiguration.uri.toString());
    }

    @Test
    public void anAnimesUpNextOffersAnimeByGenreAndPlaysThePicked() throws Exception {
        EasyPlexMainPlayer player = playAnAnime();
        // the up-next panel of an anime: the suggested genres in its spinner, the picked genre's anime below
        player.binding.playerView.getControlView().findViewById(R.id.up_next).performClick();
        assertEquals(View.VISIBLE, player.binding.episodeNextLayout.getVisibility());
        RecyclerView list = player.binding.relatedList;
        // the first genre's anime show first; the picked genre's follow
        assertTrue(TestBackend.waitFor(() -> list.getAdapter() instanceof MediaAdapter2));
        assertEquals(View.VISIBLE, player.binding.extraLayout.getVisibility());
        int animation = 0;
        while (!"Animation".equals(String.valueOf(player.binding.genresSpinner.getItemAtPosition(animation)))) {
            animation++;
        }
        player.binding.genresSpinner.getOnItemSelectedListener().onItemSelected(player.binding.genresSpinner, null, animation, animation);
        assertTrue(TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 2));
        // the other anime of the genre: its first episode plays in the player
        List<Media> titles = ((MediaAdapter2) list.getAdapter()).getCurrentList();
        int other = titles.get(0).getTitle().equals("Moss & Cinder") ? 0 : 1;
        assertEquals("Moss & Cinder", titles.get(other).getTitle());
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(other));
        list.getAdapter().bindViewHolder(row, other);
        row.itemView.findViewById(R.id.itemContainer).performClick();
        assertTrue(TestBackend.waitFor(() -> ((PlayerController) player.getControls()).getTitle().endsWith("Steep")));
        assertEquals(player.mediaSource.url, player.exoPlayer.getCurrentMediaItem().localConfiguration.uri.toString());
    }

    @Test
    public void aSeriesUpNextOffersSeriesByGenreAndPlaysThePicked() throws Exception {
        EasyPlexMainPlayer player = PlayEpisodeTest.playFirstEpisode();
        // the up-next panel of a serie: the first genre's series below its spinner, then the picked genre's
        player.binding.playerView.getControlView().findViewById(R.id.up_next).performClick();
        assertEquals(View.VISIBLE, player.binding.episodeNextLayout.getVisibility());
        RecyclerView list = player.binding.relatedList;
        assertTrue(TestBackend.waitFor(() -> list.getAdapter() instanceof EpisodeAdapter));
        int drama = 0;
        while (!"Drama".equals(String.valueOf(player.binding.genresSpinner.getItemAtPosition(drama)))) {
            drama++;
        }
        player.binding.genresSpinner.getOnItemSelectedListener().onItemSelected(player.binding.genresSpinner, null, drama, drama);
        assertTrue(TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 2));
        // the other serie of the genre: its first episode plays in the player
        List<Media> titles = ((EpisodeAdapter) list.getAdapter()).getCurrentList();
        int other = titles.get(0).getTitle().equals("The Glass Workshop") ? 0 : 1;
        assertEquals("The Glass Workshop", titles.get(other).getTitle());
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(other));
        list.getAdapter().bindViewHolder(row, other);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.playButton).getVisibility());
        row.itemView.findViewById(R.id.playButton).performClick();
        assertTrue(TestBackend.waitFor(() -> ((PlayerController) player.getControls()).getTitle().endsWith("Annealing")));
        assertEquals(player.mediaSource.url, player.exoPlayer.getCurrentMediaItem().localConfiguration.uri.toString());
    }

    /** Opens the movie's details and plays it with the play button; the player is paused once its clip is ready. */
    private static EasyPlexMainPlayer playAMovie(String id) throws Exception {
        // Tests begin behind the licence check: the state a successful purchase verify stores.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device-of-the-test");
        MovieDetailsActivity details = Robolectric.buildActivity(MovieDetailsActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(System.getProperty("dordalia.baseUrl") + "movie/" + id))).setup().get();
        assertTrue(TestBackend.waitFor(() -> details.media != null && details.binding.actionButton.hasOnClickListeners()));
        Dialog before = ShadowDialog.getLatestDialog();
        details.binding.actionButton.performClick();
        Intent[] started = new Intent[1];
        // with the backend's settings stored, the server picker asks first: its first server
        assertTrue(TestBackend.waitFor(() -> (started[0] = shadowOf(details).getNextStartedActivity()) != null
                || ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof AlertDialog));
        if (started[0] == null) {
            shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
            assertTrue(TestBackend.waitFor(() -> (started[0] = shadowOf(details).getNextStartedActivity()) != null));
        }
        EasyPlexMainPlayer player = Robolectric.buildActivity(EasyPlexMainPlayer.class, started[0]).setup().get();
        assertTrue(TestBackend.waitFor(() -> player.exoPlayer != null && player.exoPlayer.getPlaybackState() == Player.STATE_READY));
        player.exoPlayer.pause();
        return player;
    }

    /** The backend's settings, as the app's start stores them. */
    private static void storeSettings() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit().putString("settings",
                JsonParser.parseReader(new FileReader(BackendServer.CATALOGUE)).getAsJsonObject()
                        .getAsJsonObject("settings").toString()).apply();
    }

    /** Opens an anime's screen and plays its first episode's first link; the player is paused once its clip is ready. */
    static EasyPlexMainPlayer playAnAnime() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Tests begin behind the licence check: the state a successful purchase verify stores.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-of-the-test");
        storeSettings();
        Media anime = new Media();
        anime.id = "21";
        AnimeDetailsActivity details = Robolectric.buildActivity(AnimeDetailsActivity.class,
                new Intent(app, AnimeDetailsActivity.class).putExtra("movie", anime)).setup().get();
        RecyclerView episodes = details.binding.recyclerView;
        assertTrue(TestBackend.waitFor(() -> episodes.getAdapter() != null && episodes.getAdapter().getItemCount() > 0));
        RecyclerView.ViewHolder row = episodes.getAdapter().createViewHolder(episodes, episodes.getAdapter().getItemViewType(0));
        episodes.getAdapter().bindViewHolder(row, 0);
        row.itemView.findViewById(R.id.itemLayout).performClick();
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        Intent[] started = new Intent[1];
        assertTrue(TestBackend.waitFor(() -> (started[0] = shadowOf(details).getNextStartedActivity()) != null));
        EasyPlexMainPlayer player = Robolectric.buildActivity(EasyPlexMainPlayer.class, started[0]).setup().get();
        assertTrue(TestBackend.waitFor(() -> player.exoPlayer != null && player.exoPlayer.getPlaybackState() == Player.STATE_READY));
        player.exoPlayer.pause();
        return player;
    }
}
