/*
 * Two Robolectric tests, each driving a host link that offers several qualities through to the
 * built-in player. The first sets the licence state, starts the app so the backend's settings are
 * stored, opens movie 3 from a deep link and picks a server in the picker. It then waits for the
 * quality dialog, picks its second entry, and builds the player activity from the intent the
 * details screen started. The second reuses an episode already playing and feeds the player an
 * edited episode response instead. Both check that the player's current media item points at the
 * small clip.
 */
package com.dordalia.ui.player;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.dordalia.TestBackend;
import com.dordalia.ui.moviedetails.MovieDetailsActivity;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.net.URL;
import java.util.Arrays;

import app.media.NetworkConfig;
import responses.CommentsResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A host page with more than one quality: the movie's server picker sends its link to the resolver, a dialog offers
 * the qualities the page lists, and the one picked plays in the built-in player.
 */
@RunWith(RobolectricTestRunner.class)
public class QualityChoiceTest {

    /**
     * The backend is started once for the whole class, before either test runs.
     */
    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void theQualityPickedAfterResolvingPlays() throws Exception {
        // Tests begin behind the licence check: the state a successful purchase verify stores.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device-of-the-test");
        // the app's start stores the backend's settings, the server picker among them
        TestBackend.startApp();
        String base = System.getProperty("dordalia.baseUrl");
        MovieDetailsActivity details = Robolectric.buildActivity(MovieDetailsActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(base + "movie/3"))).setup().get();
        // Clicking before the movie has loaded and the button has its listener would start
        // nothing, so the test waits for both.
        assertTrue(TestBackend.waitFor(() -> details.media != null && details.binding.actionButton.hasOnClickListeners()));
        details.binding.actionButton.performClick();
        assertTrue(TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        Dialog servers = ShadowDialog.getLatestDialog();
        ListView list = ((AlertDialog) servers).getListView();
        // performItemClick needs the row's view, so it is built from the adapter with no view to
        // recycle; index 3 is the fourth server.
        list.performItemClick(list.getAdapter().getView(3, null, list), 3, 3);

        // the host page's qualities
        assertTrue(TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != servers
                && ShadowDialog.getLatestDialog() instanceof AlertDialog));
        // The wait above requires a dialog other than the server picker, because the picker is
        // itself an AlertDialog and would otherwise satisfy it.
        ListView qualities = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The qualities are expected in the order the page lists them, so index 1 is 360p.
        assertEquals(Arrays.asList("720p", "360p"), Arrays.asList(qualities.getAdapter().getItem(0), qualities.getAdapter().getItem(1)));
        qualities.performItemClick(qualities.getAdapter().getView(1, null, qualities), 1, 1);
        // A one-element array lets the lambda keep the intent it reads, since
        // getNextStartedActivity consumes each intent it returns.
        Intent[] started = new Intent[1];
        assertTrue(TestBackend.waitFor(() -> (started[0] = shadowOf(details).getNextStartedActivity()) != null));
        // Robolectric records started activities without launching them, so the player is built
        // from the recorded intent.
        EasyPlexMainPlayer player = Robolectric.buildActivity(EasyPlexMainPlayer.class, started[0]).setup().get();
        assertTrue(TestBackend.waitFor(() -> player.exoPlayer != null && player.exoPlayer.getCurrentMediaItem() != null));
        assertEquals(base + "videos/small.mp4", player.exoPlayer.getCurrentMediaItem().localConfiguration.uri.toString());
    }

    @Test
    public void theQualityPickedForAnEpisodeWithNoRatingPlays() throws Exception {
        // The player comes from the episode test, already playing that episode.
        EasyPlexMainPlayer player = PlayEpisodeTest.playFirstEpisode();
        String base = System.getProperty("dordalia.baseUrl");
        // the serie's episode, not rated yet, whose link is a host page with more than one quality
        JsonObject series = JsonParser.parseReader(new InputStreamReader(new URL(base + "series/episode/5001").openStream())).getAsJsonObject();
        JsonObject episode = series.getAsJsonArray("episodes").get(0).getAsJsonObject();
        // Dropping vote_average gives the episode no rating, the case this test covers.
        episode.remove("vote_average");
        // The first video's link is replaced by the host page, and supported_hosts is set to 1 on
        // the line below.
        episode.getAsJsonArray("videos").get(0).getAsJsonObject().addProperty("link", base + "hosts/bostream/e/m3");
        episode.getAsJsonArray("videos").get(0).getAsJsonObject().addProperty("supported_hosts", 1);
        // The current dialog is kept so that the wait below only accepts the quality dialog that
        // appears after this call.
        Dialog before = ShadowDialog.getLatestDialog();
        player.playSeriesEpisode(new Gson().fromJson(series, CommentsResponse.class), 0);
        assertTrue(TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof AlertDialog));
        ListView qualities = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        qualities.performItemClick(qualities.getAdapter().getView(1, null, qualities), 1, 1);
        // The wait repeats until the media item has switched from the episode's first clip to the
        // picked quality's clip.
        assertTrue(TestBackend.waitFor(() -> (base + "videos/small.mp4").equals(player.exoPlayer.getCurrentMediaItem().localConfiguration.uri.toString())));
    }
}
