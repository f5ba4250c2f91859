/*
 * Two Robolectric tests of live streams against the test backend. The first opens the live tab,
 * finds the "News" genre in the spinner and selects it. It expects exactly one listed stream, and
 * tapping that stream must start StreamingetailsActivity with the Media whose id is "31". The
 * second skips the screens: it stores app settings with playback_mode 1 and server_selection 0,
 * fetches that stream's detail JSON and starts the player through ImageLoader.playMediaLink. It
 * then builds the player from the started intent, plays the stream through LiveTvAdapter.playMedia
 * and checks which URI the player loaded.
 */
package com.dordalia.ui.base;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.R;
import com.dordalia.TestBackend;
import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.genres.Genre;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.dordalia.ui.streaming.StreamingetailsActivity;
import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStreamReader;
import java.net.URL;
import java.util.List;

import ads.LiveTvAdapter;
import app.media.NetworkConfig;
import app.util.ImageLoader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live TV tab: picking a category lists that category's live streams; tapping one opens its details. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class LiveTvTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void pickingACategoryListsItsStreamsAndATapOpensOne() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        BaseActivity base = TestBackend.startApp();
        View screen = base.getWindow().getDecorView();
        // Switches home to the live tab, which the following lookups search.
        screen.findViewById(R.id.navigation_live).performClick();

        // the spinner holds the backend's genres; the catalogue's "News" genre holds one live stream
        assertTrue(TestBackend.waitFor(() -> screen.findViewById(R.id.genreSpinner) != null
                && ((Spinner) screen.findViewById(R.id.genreSpinner)).getCount() > 1));
        Spinner spinner = screen.findViewById(R.id.genreSpinner);
        int news = 0;
        // Linear search from position 0 that stops only at an item named "News", so the catalogue
        // must contain that genre.
        while (!"News".equals(((Genre) spinner.getItemAtPosition(news)).getName())) {
            news++;
        }
        spinner.setSelection(news);
        // getOrDefault gives an empty list while rows has no "recyclerView" entry, so polling
        // continues until the selected genre's streams are shown.
        assertTrue(TestBackend.waitFor(() -> !TestBackend.rows(screen).getOrDefault("recyclerView", List.of()).isEmpty()));
        List<String> shown = TestBackend.rows(screen).get("recyclerView");
        System.out.println("live News: " + shown);
        assertEquals(List.of("Open Field News"), shown);

        // tapping the stream opens that stream's details screen
        RecyclerView streams = screen.findViewById(R.id.recyclerView);
        // Taps the only stream, the one asserted just above.
        streams.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent[] opened = new Intent[1];
        assertTrue(TestBackend.waitFor(
                () -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        assertEquals(StreamingetailsActivity.class.getName(), opened[0].getComponent().getClassName());
        // The Media passed as the "movie" extra carries the stream's id, the same id whose detail
        // the second test fetches.
        assertEquals("31", ((Media) opened[0].getParcelableExtra("movie")).getId());
    }

    @Test
    public void withoutTheQualityPickerTheFirstLinkPlays() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-of-the-test");
        // playback from the item's links, with no quality picker
        app.getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit()
                .putString("settings", "{\"playback_mode\":1,\"server_selection\":0}").apply();
        // Each path is appended straight to this property, so the property must end with a slash.
        String base = System.getProperty("dordalia.baseUrl");
        Media stream = new Gson().fromJson(new InputStreamReader(new URL(base + "streaming/detail/31").openStream()), Media.class);
        // The player started here gets the sample MP4 link, and the test builds that activity from
        // the intent this call queued.
        ImageLoader.playMediaLink(app, base + "videos/sample.mp4", stream, null);
        EasyPlexMainPlayer player = Robolectric.buildActivity(EasyPlexMainPlayer.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // The LiveTvAdapter is built only to play the fetched stream inside the running player,
        // with the player also passed as its settingsProvider's owner.
        LiveTvAdapter.playMedia(new LiveTvAdapter(player, player, null, player.settingsProvider, null, null), stream);
        assertTrue(TestBackend.waitFor(() -> player.exoPlayer.getCurrentMediaItem() != null));
        // The expected live.m3u8 differs from the sample.mp4 the player started with, so a pass
        // shows that playMedia replaced the item with the stream's link.
        assertEquals(base + "videos/live.m3u8", player.exoPlayer.getCurrentMediaItem().localConfiguration.uri.toString());
    }
}
