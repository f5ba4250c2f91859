package com.dordalia.ui.player;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.TestBackend;
import com.dordalia.ui.base.BaseActivity;
import com.dordalia.ui.moviedetails.MovieDetailsActivity;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import app.data.model.SubtitleInfo;
import app.media.NetworkConfig;
import app.misc.VttSubtitleTask;
import app.player.callbacks.SubtitleListObserver;
import app.player.callbacks.SubtitlePickerSubscriber;
import player.controls.PlayerController;
import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Subtitles in the player. With the backend's own subtitle provider, the subtitle panel lists a movie's or an episode's
 * subtitles from the backend, and tapping one loads it into the player's media item (a zipped one once downloaded and
 * unpacked); with the open-subtitles provider, a dialog lists the matches for the movie and loads the zip picked.
 */
@RunWith(RobolectricTestRunner.class)
public class SubtitlesTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void pickingASubtitleLoadsItIntoThePlayer() throws Exception {
        EasyPlexMainPlayer player = playTheFirstMovie();
        String base = System.getProperty("dordalia.baseUrl");

        // the subtitle button of the player's controls
        player.binding.playerView.getControlView().findViewById(com.dordalia.R.id.subtitles).performClick();
        assertTrue(TestBackend.waitFor(() -> player.binding.subtitlesRecyclerView.getAdapter() != null
                && player.binding.subtitlesRecyclerView.getAdapter().getItemCount() == 2));
        assertEquals(Arrays.asList("English", "French"), TestBackend.rows(player.binding.subtitlesLayout).get("subtitlesRecyclerView"));

        player.binding.subtitlesRecyclerView.measure(0, 0);
        player.binding.subtitlesRecyclerView.layout(0, 0, 1000, 1000);
        player.binding.subtitlesRecyclerView.getChildAt(1).findViewById(com.dordalia.R.id.label).performClick();
        assertTrue(TestBackend.waitFor(() -> player.exoPlayer.getCurrentMediaItem() != null
                && !player.exoPlayer.getCurrentMediaItem().localConfiguration.subtitleConfigurations.isEmpty()));
        MediaItem item = player.exoPlayer.getCurrentMediaItem();
        assertEquals(base + "videos/sample.mp4", item.localConfiguration.uri.toString());
        MediaItem.SubtitleConfiguration subtitle = item.localConfiguration.subtitleConfigurations.get(0);
        assertEquals(base + "subtitles/movie-1-fr.srt", subtitle.uri.toString());
        assertEquals("application/x-subrip", subtitle.mimeType);

        // leaving the player, continue watching names the movie, not the subtitle picked
        player.onBackPressed();
        BaseActivity home = TestBackend.startApp();
        // (home shows its rows once its own content has come)
        assertTrue(TestBackend.waitFor(() -> !TestBackend.rows(home.getWindow().getDecorView())
                .getOrDefault("episodesList", List.of()).isEmpty()));
        assertEquals(List.of("The Lighthouse Keeper's Map"), TestBackend.rows(home.getWindow().getDecorView()).get("episodesList"));
    }

    @Test
    public void anEpisodesSubtitlesListItsLanguagesAndLoadAVttOrAZippedOne() throws Exception {
        EasyPlexMainPlayer player = PlayEpisodeTest.playFirstEpisode();
        // the subtitle button of the player's controls lists the episode's subtitles from the backend
        player.binding.playerView.getControlView().findViewById(com.dordalia.R.id.subtitles).performClick();
        assertTrue(TestBackend.waitFor(() -> player.binding.subtitlesRecyclerView.getAdapter() != null
                && player.binding.subtitlesRecyclerView.getAdapter().getItemCount() == 3));
        assertEquals(Arrays.asList("English", "French", "Spanish"),
                TestBackend.rows(player.binding.subtitlesLayout).get("subtitlesRecyclerView"));
        player.binding.subtitlesRecyclerView.measure(0, 0);
        player.binding.subtitlesRecyclerView.layout(0, 0, 1000, 1000);

        // a vtt loads as it is
        player.binding.subtitlesRecyclerView.getChildAt(1).findViewById(com.dordalia.R.id.label).performClick();
        assertTrue(TestBackend.waitFor(() -> subtitleOf(player) != null && subtitleOf(player).mimeType.equals("text/vtt")));
        assertEquals(System.getProperty("dordalia.baseUrl") + "subtitles/episode-5001-fr.vtt", subtitleOf(player).uri.toString());

        // a zipped one is downloaded and unpacked first; the episode goes on playing with it
        String episode = player.exoPlayer.getCurrentMediaItem().localConfiguration.uri.toString();
        player.binding.subtitlesRecyclerView.getChildAt(2).findViewById(com.dordalia.R.id.label).performClick();
        assertTrue(TestBackend.waitFor(() -> subtitleOf(player).mimeType.equals("application/x-subrip")));
        assertTrue(subtitleOf(player).uri.toString(), subtitleOf(player).uri.toString().startsWith("file:"));
        assertEquals(episode, player.exoPlayer.getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(TestBackend.waitFor(() -> player.exoPlayer.getPlaybackState() == Player.STATE_READY));
    }

    @Test
    public void anAnimeEpisodesSubtitlesListAndLoadAnSrtOrAZippedOne() throws Exception {
        EasyPlexMainPlayer player = PlayerControlsTest.playAnAnime();
        // its second episode (the next-episode button), then the subtitle button lists the episode's subtitles
        player.binding.playerView.getControlView().findViewById(com.dordalia.R.id.next_episode).performClick();
        assertTrue(TestBackend.waitFor(() -> "S01E2 : Paper Wings".equals(((PlayerController) player.getControls()).getTitle())));
        player.binding.playerView.getControlView().findViewById(com.dordalia.R.id.subtitles).performClick();
        RecyclerView list = player.binding.sourcesRecycler;
        assertTrue(TestBackend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        assertEquals(Arrays.asList("English", "Spanish"), TestBackend.rows(player.binding.subtitlesLayout).get("sourcesRecycler"));
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).findViewById(com.dordalia.R.id.label).performClick();
        assertTrue(TestBackend.waitFor(() -> subtitleOf(player) != null));
        assertEquals(System.getProperty("dordalia.baseUrl") + "subtitles/episode-5009-en.srt", subtitleOf(player).uri.toString());
        // the zipped one is downloaded and unpacked first
        list.getChildAt(1).findViewById(com.dordalia.R.id.label).performClick();
        assertTrue(TestBackend.waitFor(() -> subtitleOf(player).uri.toString().startsWith("file:")));
        assertEquals("application/x-subrip", subtitleOf(player).mimeType);
    }

    @Test
    public void theOpenSubtitlesOfAMovieListItsMatchesAndLoadTheZippedOnePicked() throws Exception {
        Runnable restore = TestBackend.settings("subtitle_provider", "Opensubs");
        try {
            EasyPlexMainPlayer player = playTheFirstMovie();
            // the subtitle button searches the open subtitles by the movie's tmdb id
            Dialog servers = ShadowDialog.getLatestDialog();
            player.binding.playerView.getControlView().findViewById(com.dordalia.R.id.subtitles).performClick();
            assertTrue(TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != servers));
            assertTrue(TestBackend.waitFor(() -> ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCount() == 4));
            ListView found = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            assertEquals("French", found.getAdapter().getItem(3));
            // the pick's zip is downloaded, unpacked and loaded
            found.performItemClick(found.getAdapter().getView(3, null, found), 3, 3);
            assertTrue(TestBackend.waitFor(() -> subtitleOf(player) != null) || TestBackend.waitFor(() -> subtitleOf(player) != null));
            assertEquals("application/x-subrip", subtitleOf(player).mimeType);
            assertTrue(subtitleOf(player).uri.toString(), subtitleOf(player).uri.toString().startsWith("file:"));
        } finally {
            restore.run();
        }
    }

    @Test
    public void anOpenSubtitleOfAMovieWhoseZipComesSlowlyLoadsOnceItHasCome() throws Exception {
        Runnable restore = TestBackend.settings("subtitle_provider", "Opensubs");
        try {
            EasyPlexMainPlayer player = playTheFirstMovie();
            pickAnOpenSubtitleWhoseZipComesSlowly(player, () -> player.binding.playerView.getControlView()
                    .findViewById(com.dordalia.R.id.subtitles).performClick(), "/subtitles/movie-1-fr.zip", 3);
        } finally {
            restore.run();
        }
    }

    @Test
    public void anOpenSubtitleOfAnEpisodeWhoseZipComesSlowlyLoadsOnceItHasCome() throws Exception {
        EasyPlexMainPlayer player = PlayEpisodeTest.playFirstEpisode();
        // the open subtitles' matches for the episode (S01E01 of the serie), listed as the episode's search lists them
        SubtitleInfo[] matches = new Gson().fromJson(new InputStreamReader(new URL(System.getProperty("dordalia.baseUrl")
                + "subtitles/search?tmdb=700011&season=1&episode=1").openStream()), SubtitleInfo[].class);
        pickAnOpenSubtitleWhoseZipComesSlowly(player, () -> new SubtitleListObserver(player).onNext(Arrays.asList(matches)),
                "/subtitles/episode-5001-en.zip", 1);
    }

    @Test
    public void aWebVttSubtitleThePickerUnpackedLoadsAsWebVtt() throws Exception {
        EasyPlexMainPlayer player = playTheFirstMovie();
        // the picker's load task of a vtt subtitle, once its archive is unpacked as 1.vtt
        Files.writeString(new File(player.getExternalFilesDir("data"), "1.vtt").toPath(), "WEBVTT\n\n00:00.000 --> 00:02.000\nBonjour\n");
        new VttSubtitleTask(new SubtitlePickerSubscriber(player), List.of(new SubtitleInfo("lighthouse.fr.vtt",
                "The.Lighthouse.Keepers.Map.2024", "French", System.getProperty("dordalia.baseUrl") + "subtitles/movie-1-fr.zip")), 0).run();
        assertTrue(TestBackend.waitFor(() -> subtitleOf(player) != null));
        assertEquals("text/vtt", subtitleOf(player).mimeType);
    }

    @Test
    public void theZippedSubtitleOfTheDefaultLanguageLoadsByItselfWithAnEpisode() throws Exception {
        Runnable restore = TestBackend.settings("auto_subtitles", 1);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("subs_default_lang", "Spanish").apply();
        try {
            EasyPlexMainPlayer player = PlayEpisodeTest.playFirstEpisode();
            // the episode's Spanish subtitle is a zip: downloaded, unpacked, then loaded with the episode
            assertTrue(TestBackend.waitFor(() -> subtitleOf(player) != null));
            assertEquals("file://" + player.getExternalFilesDir("data") + "/1.srt", subtitleOf(player).uri.toString());
            assertTrue(TestBackend.waitFor(() -> player.exoPlayer.getPlaybackState() == Player.STATE_READY));
        } finally {
            restore.run();
        }
    }

    @Test
    public void backWhileTheDefaultSubtitleIsLookedUpLeavesWithoutACrash() throws Exception {
        Runnable restore = TestBackend.settings("auto_subtitles", 1);
        try {
            EasyPlexMainPlayer player = playTheFirstMovie();
            // the default language's subtitle is looked up again, and back comes before the answer
            player.loadSubtitles();
            player.onBackPressed();
            long answered = System.currentTimeMillis() + 3000;
            TestBackend.waitFor(() -> System.currentTimeMillis() > answered);
            assertTrue(player.isFinishing());
        } finally {
            restore.run();
        }
    }

    /** Starts the app, opens the first movie and plays its first server in the built-in player. */
    private static EasyPlexMainPlayer playTheFirstMovie() throws Exception {
        // Tests begin behind the licence check: the state a successful purchase verify stores.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device-of-the-test");
        // the app's start (launcher, then main screen) fetches the app settings, the subtitle provider among them
        BaseActivity main = TestBackend.startApp();
        assertTrue(TestBackend.waitFor(() -> main.settingsProvider.getSettings().getSubtitleProvider() != null));
        String base = System.getProperty("dordalia.baseUrl");
        MovieDetailsActivity details = Robolectric.buildActivity(MovieDetailsActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(base + "movie/1"))).setup().get();
        assertTrue(TestBackend.waitFor(() -> details.media != null && details.binding.actionButton.hasOnClickListeners()));
        details.binding.actionButton.performClick();
        // the server picker (the backend's settings ask for it): the movie's first server
        assertTrue(TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        ListView servers = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        servers.performItemClick(servers.getAdapter().getView(0, null, servers), 0, 0);
        Intent[] started = new Intent[1];
        assertTrue(TestBackend.waitFor(() -> (started[0] = shadowOf(details).getNextStartedActivity()) != null));
        EasyPlexMainPlayer player = Robolectric.buildActivity(EasyPlexMainPlayer.class, started[0]).setup().get();
        assertTrue(TestBackend.waitFor(() -> player.exoPlayer != null && player.exoPlayer.getCurrentMediaItem() != null));
        return player;
    }

    /** Lists the open subtitles' matches and picks one whose zip takes longer than five seconds to come. */
    private static void pickAnOpenSubtitleWhoseZipComesSlowly(EasyPlexMainPlayer player, Runnable list, String zip, int position)
            throws Exception {
        Dialog before = ShadowDialog.getLatestDialog();
        list.run();
        assertTrue(TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != before
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCount() > position));
        ListView found = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        Runnable release = BackendServer.hold(zip);
        try {
            found.performItemClick(found.getAdapter().getView(position, null, found), position, position);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            assertNull("loaded before its zip came", subtitleOf(player));
        } finally {
            release.run();
        }
        assertTrue(TestBackend.waitFor(() -> subtitleOf(player) != null));
        assertEquals("application/x-subrip", subtitleOf(player).mimeType);
    }

    private static MediaItem.SubtitleConfiguration subtitleOf(EasyPlexMainPlayer player) {
        MediaItem item = player.exoPlayer.getCurrentMediaItem();
        return item == null || item.localConfiguration.subtitleConfigurations.isEmpty() ? null
                : item.localConfiguration.subtitleConfigurations.get(0);
    }
}
