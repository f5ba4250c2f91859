package com.dordalia.ui.player;

import android.content.Context;
import android.content.Intent;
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
import com.dordalia.ui.animes.AnimeDetailsActivity;
import com.dordalia.ui.base.BaseActivity;
import com.dordalia.ui.seriedetails.SerieDetailsActivity;
import com.dordalia.ui.streaming.StreamingetailsActivity;
import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.home.HomeFragment;
import app.media.NetworkConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * With the player chooser on, each outside-player row of the player sheet starts its own app (VLC, MX Player, Web
 * Video Cast) with the picked stream, from home's featured movie card, continue watching's serie and anime episodes,
 * a serie's resume, an anime's episode row and resume, and a live stream, for a direct link and for a video host's resolved one.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerSheetTest {

    private static final String BASE = System.getProperty("dordalia.baseUrl");

    interface Step {
        void run() throws Exception;
    }

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void eachRowStartsItsOwnAppWithTheStream() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Tests begin behind the licence check: the state a successful purchase verify stores.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-of-the-test");
        Runnable restore = TestBackend.settings("player_chooser", 1);
        try {
            BaseActivity home = TestBackend.startApp();
            // home's featured movie card, its local link and its video host's link
            sheet(() -> pick(bind(home.findViewById(R.id.rvContent), 0).findViewById(R.id.playButton), 0), "videos/sample.mp4");
            sheet(() -> pick(bind(home.findViewById(R.id.rvContent), 0).findViewById(R.id.playButton), 2), "videos/sample.m3u8");

            // continue watching's serie and anime episodes (the history the player stores): their local and host links
            History serie = new History("11", "11", null, "Low Tide", null, null);
            serie.type = "1";
            serie.serieId = "11";
            serie.episodeId = "5001";
            History anime = new History("21", "21", null, "Skyward Lantern", null, null);
            anime.type = "anime";
            anime.serieId = "21";
            anime.mediaId = "21";
            anime.episodeId = "5008";
            HomeFragment fragment = (HomeFragment) home.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getSimpleName());
            Thread store = new Thread(() -> {
                fragment.repository.historyDao.insert(serie);
                fragment.repository.historyDao.insert(anime);
            });
            store.start();
            store.join();
            BaseActivity again = TestBackend.startApp();
            // (the row shows the last stored first)
            sheet(() -> pick(bind(again.findViewById(R.id.episodesList), 1).findViewById(R.id.playButton), 0), "videos/sample.mp4");
            sheet(() -> pick(bind(again.findViewById(R.id.episodesList), 1).findViewById(R.id.playButton), 1), "videos/sample.m3u8");
            sheet(() -> pick(bind(again.findViewById(R.id.episodesList), 0).findViewById(R.id.playButton), 1), "videos/sample.mp4");

            // the serie's resume from the history, its host's link
            Media lowTide = new Media();
            lowTide.id = "11";
            SerieDetailsActivity serieScreen = Robolectric.buildActivity(SerieDetailsActivity.class,
                    new Intent(app, SerieDetailsActivity.class).putExtra("movie", lowTide)).setup().get();
            assertTrue(TestBackend.waitFor(() -> serieScreen.binding.resumePlayButton.hasOnClickListeners()));
            sheet(() -> pick(serieScreen.binding.resumePlayButton, 1), "videos/sample.m3u8");

            // an anime's episode row, its local link
            Media skyward = new Media();
            skyward.id = "21";
            AnimeDetailsActivity screen = Robolectric.buildActivity(AnimeDetailsActivity.class,
                    new Intent(app, AnimeDetailsActivity.class).putExtra("movie", skyward)).setup().get();
            sheet(() -> pick(bind(screen.binding.recyclerView, 0).findViewById(R.id.itemLayout), 0), "videos/sample.mp4");
            // and its resume from the history, its local link (that sheet's web cast row does nothing)
            assertTrue(TestBackend.waitFor(() -> screen.binding.historyPlayButton.hasOnClickListeners()));
            sheet(() -> pick(screen.binding.historyPlayButton, 0), "videos/sample.mp4", R.id.vlc, R.id.mxPlayer);

            // a live stream, opened as the app's observers open it, its first link
            Media live = new Gson().fromJson(new InputStreamReader(new URL(BASE + "streaming/detail/31").openStream()), Media.class);
            StreamingetailsActivity stream = Robolectric.buildActivity(StreamingetailsActivity.class,
                    new Intent(app, StreamingetailsActivity.class).putExtra("movie", live)).setup().get();
            assertTrue(TestBackend.waitFor(() -> stream.binding.playButton.hasOnClickListeners()));
            sheet(() -> pick(stream.binding.playButton, 0), "videos/live.m3u8");
        } finally {
            restore.run();
        }
    }

    /** Opens the sheet once per row and taps the row: VLC, MX Player and Web Video Cast start with the stream. */
    private static void sheet(Step open, String path, int... rows) throws Exception {
        Map<Integer, String> apps = Map.of(R.id.vlc, "org.videolan.vlc", R.id.mxPlayer, "com.mxtech.videoplayer.ad",
                R.id.webCast, "com.instantbits.cast.webvideo");
        List<String> expected = new ArrayList<>();
        List<String> started = new ArrayList<>();
        for (int row : rows.length > 0 ? rows : new int[] {R.id.vlc, R.id.mxPlayer, R.id.webCast}) {
            expected.add(apps.get(row) + " " + BASE + path);
            ShadowDialog.reset();
            open.run();
            assertTrue(TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(row) != null));
            while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
                // what the screens started before the tap
            }
            ShadowDialog.getLatestDialog().findViewById(row).performClick();
            Intent[] intent = new Intent[1];
            assertTrue(TestBackend.waitFor(
                    () -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
            started.add(intent[0].getPackage() + " " + intent[0].getDataString());
        }
        assertEquals(expected, started);
    }

    /** Taps the button and picks the link at position in the links it offers. */
    private static void pick(View button, int position) throws Exception {
        button.performClick();
        assertTrue(TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        AlertDialog offered = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView links = offered.getListView();
        links.performItemClick(links.getAdapter().getView(position, null, links), position, position);
        offered.dismiss();
    }

    /** The list's item at position, bound as the list binds it. */
    private static View bind(RecyclerView list, int position) throws Exception {
        return com.dordalia.ui.player.cast.CastTest.bind(list, position);
    }
}
