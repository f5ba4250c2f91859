package com.dordalia.ui.animes;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.R;
import com.dordalia.TestBackend;
import com.dordalia.data.local.entity.History;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.base.BaseActivity;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileReader;

import app.media.NetworkConfig;
import app.ui.dialog.AddDownloadFragment;
import playback.PlaybackRequest;
import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An episode row of the anime screen: after its unlock ad, a host link picked is resolved and played
 * (QualityLoadCallback); the anime's resume from history offers a host link's quality in the player sheet, whose
 * built-in player's row plays it (AnimeSingleQualityPlayClickListener); its download button lists the episode's links and the picked one opens the
 * add-download dialog (EpisodeItemClickListener); once the episode was played part-way, its row shows how far
 * (the backend's resume point, AnimeEpisodeResumeObserver); with automatic subtitles its zipped subtitle is unpacked and loaded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class EpisodeRowTest {

    private AnimeDetailsActivity details;

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Before
    public void behindTheLicenceCheck() {
        Context app = RuntimeEnvironment.getApplication();
        // Tests begin behind the licence check: the state a successful purchase verify stores.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-of-the-test");
    }

    /** The anime screen of "Skyward Lantern", with the backend's settings changed by the given keys and values. */
    private void openAnime(Object... keysAndValues) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        JsonObject settings = JsonParser.parseReader(new FileReader(BackendServer.CATALOGUE)).getAsJsonObject()
                .getAsJsonObject("settings");
        for (int i = 0; i < keysAndValues.length; i += 2) {
            settings.add((String) keysAndValues[i], new Gson().toJsonTree(keysAndValues[i + 1]));
        }
        app.getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit().putString("settings", settings.toString()).apply();
        Media anime = new Media();
        anime.id = "21";
        details = Robolectric.buildActivity(AnimeDetailsActivity.class,
                new Intent(app, AnimeDetailsActivity.class).putExtra("movie", anime)).setup().get();
        RecyclerView list = details.binding.recyclerView;
        assertTrue(TestBackend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1));
    }

    @Test
    public void downloadButtonOpensTheAddDialogForThePickedLink() throws Exception {
        openAnime();
        row(0).findViewById(R.id.actionButton).performClick();
        ListView links = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        links.performItemClick(links.getChildAt(0), 0, 0);
        AddDownloadFragment[] add = new AddDownloadFragment[1];
        assertTrue(TestBackend.waitFor(() -> (add[0] = (AddDownloadFragment) details.getSupportFragmentManager()
                .findFragmentByTag("add_download_dialog")) != null && add[0].getDialog() != null));
        assertEquals(System.getProperty("dordalia.baseUrl") + "videos/sample.mp4", add[0].binding.url.getText().toString());
    }

    @Test
    public void rowShowsHowFarTheEpisodeWasPlayed() throws Exception {
        openAnime();
        // the second episode plays from its local link; the user leaves the player at 6 s
        row(1).findViewById(R.id.itemLayout).performClick();
        ListView links = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        links.performItemClick(links.getChildAt(0), 0, 0);
        Intent[] started = new Intent[1];
        assertTrue(TestBackend.waitFor(() -> (started[0] = shadowOf(details).getNextStartedActivity()) != null));
        ActivityController<EasyPlexMainPlayer> player = Robolectric.buildActivity(EasyPlexMainPlayer.class, started[0]).setup();
        assertTrue(TestBackend.waitFor(() -> player.get().exoPlayer != null
                && player.get().exoPlayer.getPlaybackState() == Player.STATE_READY));
        player.get().exoPlayer.play();
        player.get().exoPlayer.seekTo(6_000L);
        assertTrue(TestBackend.waitFor(() -> player.get().exoPlayer.getCurrentPosition() >= 6_000L));
        player.get().onBackPressed();
        player.pause().stop().destroy();

        // the row, shown again, has its resume bar part-way and the time left
        View row = row(1);
        ProgressBar bar = row.findViewById(R.id.resumeProgressBar);
        assertTrue(TestBackend.waitFor(() -> bar.getVisibility() == View.VISIBLE && bar.getProgress() > 0
                && ((TextView) row.findViewById(R.id.timeRemaining)).getText().length() > 0));
        System.out.println("anime episode row: " + bar.getProgress() + " %, "
                + ((TextView) row.findViewById(R.id.timeRemaining)).getText());
    }

    @Test
    public void automaticSubtitlesLoadTheZippedOneOfTheChosenLanguage() throws Exception {
        // the backend's settings with automatic subtitles on, as the app's start stores them; the user's subtitle
        // language is Spanish
        Runnable restore = TestBackend.settings("auto_subtitles", 1);
        try {
            openAnime();
            BaseActivity main = TestBackend.startApp();
            assertTrue(TestBackend.waitFor(() -> main.settingsProvider.getSettings().getAutoSubtitles() == 1));
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putString("subs_default_lang", "Spanish").apply();

            row(1).findViewById(R.id.itemLayout).performClick();
            ListView links = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            links.performItemClick(links.getChildAt(0), 0, 0);
            Intent[] started = new Intent[1];
            assertTrue(TestBackend.waitFor(() -> (started[0] = shadowOf(details).getNextStartedActivity()) != null));
            ActivityController<EasyPlexMainPlayer> player = Robolectric.buildActivity(EasyPlexMainPlayer.class, started[0]).setup();
            // the episode's Spanish subtitle is a zip: downloaded, unpacked as 1.srt and loaded with the video
            assertTrue(TestBackend.waitFor(() -> subtitleOf(player.get()) != null) || TestBackend.waitFor(() -> subtitleOf(player.get()) != null));
            assertEquals("application/x-subrip", subtitleOf(player.get()).mimeType);
            assertTrue(subtitleOf(player.get()).uri.toString(), subtitleOf(player.get()).uri.toString().endsWith("/1.srt"));
            player.pause().stop().destroy();
        } finally {
            restore.run();
            TestBackend.startApp();
        }
    }

    @Test
    public void afterTheUnlockAdAHostLinkIsResolvedAndPlays() throws Exception {
        // watch-to-unlock on with AppLovin's rewarded ad, for a free user
        openAnime("watch_ads_to_unlock", 1, "ad_network", "AppLovin", "applovin_reward_unit_id", "unit-of-the-test");
        row(0).findViewById(R.id.itemLayout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.view_watch_ads_to_play).performClick();
        // the ad watched, the episode's links are offered; its host link is resolved, then played
        assertTrue(TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        ListView links = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("Vadbom host", links.getAdapter().getItem(1).toString());
        links.performItemClick(links.getChildAt(1), 1, 1);
        Intent[] started = new Intent[1];
        assertTrue(TestBackend.waitFor(() -> (started[0] = shadowOf(details).getNextStartedActivity()) != null));
        PlaybackRequest request = started[0].getParcelableExtra("easyplex_media_key");
        assertEquals(System.getProperty("dordalia.baseUrl") + "videos/sample.mp4", request.url);
        assertEquals("The First Delivery", request.episodeName);
    }

    @Test
    public void resumeFromHistoryWithThePlayerChooserPlaysFromItsBuiltInPlayerRow() throws Exception {
        openAnime("player_chooser", 1);
        // the watch history the player stores for an anime episode played part-way
        History watched = new History("21", "21", null, "Skyward Lantern", null, null);
        watched.type = "anime";
        watched.serieId = "21";
        watched.mediaId = "21";
        watched.episodeId = "5008";
        Thread store = new Thread(() -> details.mediaRepository.historyDao.insert(watched));
        store.start();
        store.join();
        assertTrue(TestBackend.waitFor(() -> details.binding.historyLayout.getVisibility() == View.VISIBLE
                && details.binding.historyPlayButton.hasOnClickListeners()));

        // the host link resolves into one quality, offered in the player sheet; its built-in player's row plays it
        ShadowDialog.reset();
        details.binding.historyPlayButton.performClick();
        assertTrue(TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        ListView links = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        links.performItemClick(links.getChildAt(1), 1, 1);
        assertTrue(TestBackend.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.easyplexPlayer) != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.easyplexPlayer).performClick();
        Intent[] started = new Intent[1];
        assertTrue(TestBackend.waitFor(() -> (started[0] = shadowOf(details).getNextStartedActivity()) != null));
        PlaybackRequest request = started[0].getParcelableExtra("easyplex_media_key");
        assertEquals(System.getProperty("dordalia.baseUrl") + "videos/sample.mp4", request.url);
        assertEquals("The First Delivery", request.episodeName);
    }

    @Test
    public void resumeFromHistoryBehindTheUnlockAdOnAutoShowsAnAdEachTime() throws Exception {
        // watch-to-unlock on with the rewarded network picked at random ("Auto"), for a free user
        openAnime("watch_ads_to_unlock", 1, "ad_network", "Auto");
        History watched = new History("21", "21", null, "Skyward Lantern", null, null);
        watched.type = "anime";
        watched.serieId = "21";
        watched.mediaId = "21";
        watched.episodeId = "5008";
        Thread store = new Thread(() -> details.mediaRepository.historyDao.insert(watched));
        store.start();
        store.join();
        assertTrue(TestBackend.waitFor(() -> details.binding.historyPlayButton.hasOnClickListeners()));

        // each pick asks a network for its ad and closes the offer; the network is drawn at random, so 16 picks
        for (int i = 0; i < 16; i++) {
            details.binding.historyPlayButton.performClick();
            Dialog offer = ShadowDialog.getLatestDialog();
            offer.findViewById(R.id.view_watch_ads_to_play).performClick();
            assertTrue(!offer.isShowing());
        }
    }

    private static MediaItem.SubtitleConfiguration subtitleOf(EasyPlexMainPlayer player) {
        MediaItem item = player.exoPlayer == null ? null : player.exoPlayer.getCurrentMediaItem();
        return item == null || item.localConfiguration.subtitleConfigurations.isEmpty() ? null
                : item.localConfiguration.subtitleConfigurations.get(0);
    }

    /** The list's row at position, bound as the list shows it. */
    private View row(int position) {
        RecyclerView list = details.binding.recyclerView;
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(row, position);
        return row.itemView;
    }
}
