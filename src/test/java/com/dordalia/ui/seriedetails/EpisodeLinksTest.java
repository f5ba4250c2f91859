package com.dordalia.ui.seriedetails;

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
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

import com.google.android.exoplayer2.Player;
import com.ironsource.mediationsdk.IronSource;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.media.NetworkConfig;
import playback.PlaybackRequest;
import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An episode row of the series screen: its links dialog hands a video-host link to the resolver before the player
 * starts; with watch-to-unlock on, a free user's tap offers the rewarded ad first, and the reward (AdMob's,
 * Appodeal's, StartApp's or IronSource's) goes on to the episode's links; with the player chooser on, the picked link's sheet hands it to VLC,
 * MX Player or Web Video Cast. Once an episode was watched, its row shows how far, and the serie's resume button
 * offers that episode's links the same way (after StartApp's rewarded video when watch-to-unlock is on).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class EpisodeLinksTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void hostLinkIsResolvedBeforeThePlayerStarts() throws Exception {
        SerieDetailsActivity details = openSerie(new JsonObject());
        clickFirstEpisode(details);
        pickLink(details, 1, "Voe host");
    }

    @Test
    public void rowShowsHowFarTheEpisodeWasPlayed() throws Exception {
        rowShowsHowFarTheEpisodeWasPlayed(new JsonObject());
    }

    @Test
    public void offlineRowShowsHowFarTheEpisodeWasPlayed() throws Exception {
        // the point is kept on the device
        JsonObject settings = new JsonObject();
        settings.addProperty("resume_offline", 1);
        rowShowsHowFarTheEpisodeWasPlayed(settings);
    }

    private static void rowShowsHowFarTheEpisodeWasPlayed(JsonObject settings) throws Exception {
        // the first episode plays from its local link; the user leaves the player at 6 s
        SerieDetailsActivity details = openSerie(settings);
        clickFirstEpisode(details);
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
        RecyclerView list = details.binding.recyclerViewEpisodes;
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        ProgressBar bar = row.itemView.findViewById(R.id.resumeProgressBar);
        // the player stores the point in the background: the row is shown again until it reads the stored point
        assertTrue(TestBackend.waitFor(() -> {
            if (bar.getProgress() == 0) {
                list.getAdapter().bindViewHolder(row, 0);
            }
            return bar.getVisibility() == View.VISIBLE && bar.getProgress() > 0
                    && ((TextView) row.itemView.findViewById(R.id.timeRemaining)).getText().length() > 0;
        }));
    }

    @Test
    public void playerChoiceSheetRowsOpenTheirApps() throws Exception {
        JsonObject chooser = new JsonObject();
        chooser.addProperty("player_chooser", 1);
        SerieDetailsActivity details = openSerie(chooser);
        List<String> packages = new ArrayList<>();
        for (int row : new int[]{R.id.vlc, R.id.mxPlayer, R.id.webCast}) {
            clickFirstEpisode(details);
            ListView links = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            links.performItemClick(links.getChildAt(0), 0, 0);
            ShadowDialog.getLatestDialog().findViewById(row).performClick();
            Intent started = shadowOf(details).getNextStartedActivity();
            assertEquals(System.getProperty("dordalia.baseUrl") + "videos/sample.mp4", started.getDataString());
            packages.add(started.getPackage());
        }
        assertEquals(Arrays.asList("org.videolan.vlc", "com.mxtech.videoplayer.ad", "com.instantbits.cast.webvideo"),
                packages);
    }

    @Test
    public void resumeFromHistoryOffersTheEpisodesLinks() throws Exception {
        // the watch history the player stores for an episode played part-way
        History watched = new History("11", "11", null, "Low Tide", null, null);
        watched.type = "1";
        watched.serieId = "11";
        watched.episodeId = "5001";
        watched.episodeName = "Low Tide";
        SerieDetailsActivity details = openSerie(new JsonObject());
        Thread store = new Thread(() -> details.mediaRepository.historyDao.insert(watched));
        store.start();
        store.join();

        // the serie's resume button offers that episode's links
        assertTrue(TestBackend.waitFor(() -> details.binding.resumeLayout.getVisibility() == View.VISIBLE
                && details.binding.resumePlayButton.hasOnClickListeners()));
        ShadowDialog.reset();
        details.binding.resumePlayButton.performClick();
        assertTrue(TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        pickLink(details, 1, "Voe host");
    }

    @Test
    public void resumeFromHistorysPlayerSheetOpensVlcAndMxPlayer() throws Exception {
        JsonObject chooser = new JsonObject();
        chooser.addProperty("player_chooser", 1);
        SerieDetailsActivity details = openSerie(chooser);
        History watched = new History("11", "11", null, "Low Tide", null, null);
        watched.type = "1";
        watched.serieId = "11";
        watched.episodeId = "5001";
        watched.episodeName = "Low Tide";
        Thread store = new Thread(() -> details.mediaRepository.historyDao.insert(watched));
        store.start();
        store.join();
        assertTrue(TestBackend.waitFor(() -> details.binding.resumeLayout.getVisibility() == View.VISIBLE
                && details.binding.resumePlayButton.hasOnClickListeners()));
        List<String> packages = new ArrayList<>();
        for (int row : new int[]{R.id.vlc, R.id.mxPlayer}) {
            ShadowDialog.reset();
            details.binding.resumePlayButton.performClick();
            assertTrue(TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
            ListView links = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            links.performItemClick(links.getChildAt(0), 0, 0);
            ShadowDialog.getLatestDialog().findViewById(row).performClick();
            Intent started = shadowOf(details).getNextStartedActivity();
            assertEquals(System.getProperty("dordalia.baseUrl") + "videos/sample.mp4", started.getDataString());
            packages.add(started.getPackage());
        }
        assertEquals(Arrays.asList("org.videolan.vlc", "com.mxtech.videoplayer.ad"), packages);
    }

    @Test
    public void startAppRewardUnlocksTheResumeFromHistory() throws Exception {
        // watch-to-unlock on with StartApp's rewarded video, for a free user who watched an episode part-way
        JsonObject settings = new JsonObject();
        settings.addProperty("watch_ads_to_unlock", 1);
        settings.addProperty("ad_network", "StartApp");
        SerieDetailsActivity details = openSerie(settings);
        History watched = new History("11", "11", null, "Low Tide", null, null);
        watched.type = "1";
        watched.serieId = "11";
        watched.episodeId = "5001";
        watched.episodeName = "Low Tide";
        Thread store = new Thread(() -> details.mediaRepository.historyDao.insert(watched));
        store.start();
        store.join();
        assertTrue(TestBackend.waitFor(() -> details.binding.resumeLayout.getVisibility() == View.VISIBLE
                && details.binding.resumePlayButton.hasOnClickListeners()));

        // the resume button offers the ad; once the video has played, the episode's links are offered
        ShadowDialog.reset();
        details.binding.resumePlayButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.view_watch_ads_to_play).performClick();
        assertTrue(TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        pickLink(details, 0, "Local");
    }

    @Test
    public void admobRewardUnlocksTheEpisode() throws Exception {
        unlockAndPlay("Admob");
    }

    @Test
    public void appodealRewardUnlocksTheEpisode() throws Exception {
        unlockAndPlay("Appodeal");
    }

    @Test
    public void startAppRewardUnlocksTheEpisode() throws Exception {
        unlockAndPlay("StartApp");
    }

    @Test
    public void ironSourceRewardUnlocksTheEpisodeInAFreshStart() throws Exception {
        // a fresh start: no screen has loaded a rewarded video yet (the stand-in's state outlives a test here)
        Field available = IronSource.class.getDeclaredField("rewardedVideoAvailable");
        available.setAccessible(true);
        available.setBoolean(null, false);
        unlockAndPlay("Ironsource");
    }

    private static void unlockAndPlay(String network) throws Exception {
        JsonObject settings = new JsonObject();
        settings.addProperty("watch_ads_to_unlock", 1);
        settings.addProperty("ad_network", network);
        settings.addProperty("admob_reward_unit_id", "unit-of-the-test");
        SerieDetailsActivity details = openSerie(settings);
        clickFirstEpisode(details);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing() && offer.findViewById(R.id.view_watch_ads_to_play) != null);
        // AdMob's ad is loaded as the offer opens (Appodeal's when the screen starts)
        assertTrue(TestBackend.waitFor(() -> !network.equals("Admob") || details.episodeAdapter.rewardedAd != null));
        offer.findViewById(R.id.view_watch_ads_to_play).performClick();
        assertTrue(TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        pickLink(details, 0, "Local");
    }

    /** Opens the serie "Harbor Lights" with the backend's settings, changed as given. */
    private static SerieDetailsActivity openSerie(JsonObject changes) throws Exception {
        JsonObject settings = JsonParser.parseReader(new FileReader(BackendServer.CATALOGUE)).getAsJsonObject()
                .getAsJsonObject("settings");
        changes.entrySet().forEach(change -> settings.add(change.getKey(), change.getValue()));
        Context app = RuntimeEnvironment.getApplication();
        // Tests begin behind the licence check: the state a successful purchase verify stores.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-of-the-test");
        // the settings the backend would serve
        app.getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit().putString("settings", settings.toString()).apply();
        Media serie = new Media();
        serie.id = "11";
        SerieDetailsActivity details = Robolectric.buildActivity(SerieDetailsActivity.class,
                new Intent(app, SerieDetailsActivity.class).putExtra("movie", serie)).setup().get();
        assertTrue(TestBackend.waitFor(() -> details.binding.recyclerViewEpisodes.getAdapter() != null
                && details.binding.recyclerViewEpisodes.getAdapter().getItemCount() > 0));
        return details;
    }

    /** Binds the first episode's row and taps it as a user does. */
    @SuppressWarnings("unchecked")
    private static void clickFirstEpisode(SerieDetailsActivity details) {
        RecyclerView list = details.binding.recyclerViewEpisodes;
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        holder.itemView.findViewById(R.id.itemLayout).performClick();
    }

    /** Picks the link named server in the links dialog; the player starts with the stream it leads to. */
    private static void pickLink(SerieDetailsActivity details, int index, String server) throws Exception {
        ListView links = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(server, links.getAdapter().getItem(index).toString());
        links.performItemClick(links.getChildAt(index), index, index);
        Intent[] started = new Intent[1];
        assertTrue(TestBackend.waitFor(() -> (started[0] = shadowOf(details).getNextStartedActivity()) != null));
        assertEquals(EasyPlexMainPlayer.class.getName(), started[0].getComponent().getClassName());
        PlaybackRequest request = started[0].getParcelableExtra("easyplex_media_key");
        assertEquals(System.getProperty("dordalia.baseUrl") + (index == 0 ? "videos/sample.mp4" : "videos/sample.m3u8"),
                request.url);
        assertEquals("Low Tide", request.episodeName);
    }
}
