package com.dordalia.ui.animes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.R;
import com.dordalia.TestBackend;
import com.dordalia.data.local.entity.History;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.google.gson.Gson;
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
import java.util.ArrayList;
import java.util.List;

import app.media.NetworkConfig;
import app.ui.listeners.DialogActionListener2;
import playback.PlaybackRequest;
import quality.QualityOption;
import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An episode row of the anime screen: its links dialog hands a video-host link to the resolver, and the player starts
 * with the stream the host page leads to; so does the anime's history play button, with the episode last watched.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class AnimeEpisodeLinksTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void resumeFromHistoryOffersTheEpisodesLinks() throws Exception {
        AnimeDetailsActivity details = openAnime();
        // the watch history the player stores for an anime episode played part-way
        History watched = new History("21", "21", null, "Skyward Lantern", null, null);
        watched.type = "anime";
        watched.serieId = "21";
        watched.mediaId = "21";
        watched.episodeId = "5008";
        Thread store = new Thread(() -> details.mediaRepository.historyDao.insert(watched));
        store.start();
        store.join();

        // the anime's history play button offers that episode's links; the host link is resolved, then plays
        assertTrue(TestBackend.waitFor(() -> details.binding.historyLayout.getVisibility() == View.VISIBLE
                && details.binding.historyPlayButton.hasOnClickListeners()));
        ShadowDialog.reset();
        details.binding.historyPlayButton.performClick();
        assertTrue(TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        ListView links = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("Vadbom host", links.getAdapter().getItem(1).toString());
        links.performItemClick(links.getChildAt(1), 1, 1);
        Intent[] started = new Intent[1];
        assertTrue(TestBackend.waitFor(() -> (started[0] = shadowOf(details).getNextStartedActivity()) != null));
        PlaybackRequest request = started[0].getParcelableExtra("easyplex_media_key");
        assertEquals(System.getProperty("dordalia.baseUrl") + "videos/sample.mp4", request.url);
        assertEquals("The First Delivery", request.episodeName);
        // played as the player's anime kind (its next episode and up-next list are the anime's)
        assertEquals("anime", request.type);
    }

    @SuppressWarnings("unchecked")
    @Test
    public void hostLinkIsResolvedBeforeThePlayerStarts() throws Exception {
        AnimeDetailsActivity details = openAnime();
        RecyclerView list = details.binding.recyclerView;
        assertTrue(TestBackend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));

        // the first episode's row, then its host link in the links dialog
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        row.itemView.findViewById(R.id.itemLayout).performClick();
        ListView links = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("Vadbom host", links.getAdapter().getItem(1).toString());
        links.performItemClick(links.getChildAt(1), 1, 1);
        Intent[] started = new Intent[1];
        assertTrue(TestBackend.waitFor(() -> (started[0] = shadowOf(details).getNextStartedActivity()) != null));
        assertEquals(EasyPlexMainPlayer.class.getName(), started[0].getComponent().getClassName());
        PlaybackRequest request = started[0].getParcelableExtra("easyplex_media_key");
        assertEquals(System.getProperty("dordalia.baseUrl") + "videos/sample.mp4", request.url);
        assertEquals("The First Delivery", request.episodeName);
        // played as the player's anime kind (its next episode and up-next list are the anime's)
        assertEquals("anime", request.type);
    }

    @Test
    public void webVideoCastGetsTheSettingsReferer() throws Exception {
        AnimeDetailsActivity details = openAnime();
        details.settingsManager.saveSettings(new Gson().fromJson(
                "{\"referer\":\"https://site.example/\",\"user_agent\":\"Agent of the test\"}", settings.Settings.class));
        QualityOption option = new QualityOption();
        option.url = System.getProperty("dordalia.baseUrl") + "videos/sample.mp4";
        // the Web Video Cast row for a quality of the resumed episode's links
        new DialogActionListener2(new AnimeLinkAdapter(new AnimePlayerHandler.Holder(details)),
                new ArrayList<>(List.of(option)), 0, new History("21", "21", null, "Skyward Lantern", null, null), 1).onClick(null);
        Bundle headers = shadowOf(details).getNextStartedActivity().getBundleExtra("headers");
        assertEquals("https://site.example/", headers.getString("Referer"));
        assertEquals("Agent of the test", headers.getString("User-Agent"));
    }

    /** Opens the anime "Skyward Lantern" with the backend's settings. */
    private static AnimeDetailsActivity openAnime() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Tests begin behind the licence check: the state a successful purchase verify stores.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-of-the-test");
        // the settings the backend serves
        app.getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit().putString("settings",
                JsonParser.parseReader(new FileReader(BackendServer.CATALOGUE)).getAsJsonObject()
                        .getAsJsonObject("settings").toString()).apply();
        Media anime = new Media();
        anime.id = "21";
        AnimeDetailsActivity details = Robolectric.buildActivity(AnimeDetailsActivity.class,
                new Intent(app, AnimeDetailsActivity.class).putExtra("movie", anime)).setup().get();
        return details;
    }
}
