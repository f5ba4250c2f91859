/*
 * Checks that when the backend's settings ask for ad-unlocked downloads, a movie and a series
 * episode both show the unlock offer first and their download links only after the rewarded ad.
 * prepare stores the licence label and writes edited settings into the app's preferences, so it
 * runs before each activity is built. watchTheAd taps the offer's watch button and waits until
 * another dialog becomes the latest one. The movie test counts the links in the list; the episode
 * test follows the first link into the add-download dialog and checks its URL.
 */
package com.dordalia.ui.downloadmanager;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.R;
import com.dordalia.TestBackend;
import com.dordalia.data.local.entity.Media;
import app.ui.dialog.AddDownloadFragment;
import com.dordalia.ui.moviedetails.MovieDetailsActivity;
import com.dordalia.ui.seriedetails.SerieDetailsActivity;
import com.google.gson.JsonObject;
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

import app.media.NetworkConfig;
import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Downloads unlocked with ads (the settings' "WithAdsUnlock", a free user): a movie's download button and an episode
 * row's offer the rewarded ad; once it is watched, the movie's or the episode's download links show.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class UnlockDownloadTest {

    /**
     * Starts the backend once for the class; both tests build their activities against it.
     */
    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void movieDownloadUnlocksAfterTheRewardedAd() throws Exception {
        // prepare runs first, so the edited settings are stored before the details screen is
        // built.
        prepare();
        // The screen is opened from a view intent on the backend's movie/1 URL instead of through
        // the home screen.
        MovieDetailsActivity details = Robolectric.buildActivity(MovieDetailsActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(System.getProperty("dordalia.baseUrl") + "movie/1"))).setup().get();
        // Waits until the movie, the rewarded ad and the button's listener are all set, so the
        // click below takes the ad-unlock path.
        assertTrue(TestBackend.waitFor(() -> details.media != null && details.rewardedAd != null
                && details.binding.downloadButton.hasOnClickListeners()));

        details.binding.downloadButton.performClick();
        watchTheAd();
        // After the ad, the latest dialog must contain the links list, the same list id that the
        // downloads dialog uses.
        assertTrue(TestBackend.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.rv_movies_genres) != null));
        RecyclerView links = ShadowDialog.getLatestDialog().findViewById(R.id.rv_movies_genres);
        // The list must reach exactly four items, the number of links this movie has in the
        // backend.
        assertTrue(TestBackend.waitFor(() -> links.getAdapter() != null && links.getAdapter().getItemCount() == 4));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void episodeDownloadUnlocksAfterTheRewardedAd() throws Exception {
        // The Context returned by prepare is the application, used below to build the series
        // screen's intent.
        Context app = prepare();
        // Granted before the screen is built; the movie test runs without this permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Media serie = new Media();
        // Only the id is set, yet the episodes list below still fills, so the screen loads the
        // series by this id.
        serie.id = "11";
        SerieDetailsActivity details = Robolectric.buildActivity(SerieDetailsActivity.class,
                new Intent(app, SerieDetailsActivity.class).putExtra("movie", serie)).setup().get();
        RecyclerView list = details.binding.recyclerViewEpisodes;
        assertTrue(TestBackend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));

        // the first episode's download button
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // The row is created and bound by hand with the view type of position 0, which yields the
        // first episode's button without waiting for the list's layout.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        row.itemView.findViewById(R.id.actionButton).performClick();
        // Here the rewarded ad is held by the episode adapter, not by the activity as in the movie
        // test.
        assertTrue(TestBackend.waitFor(() -> details.episodeAdapter.rewardedAd != null));
        watchTheAd();
        // This time the links come as a plain AlertDialog list, not a dialog holding a
        // RecyclerView.
        assertTrue(TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        ListView links = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Clicking position 0 picks the first link, which opens the add-download dialog.
        links.performItemClick(links.getChildAt(0), 0, 0);
        AddDownloadFragment[] add = new AddDownloadFragment[1];
        assertTrue(TestBackend.waitFor(() -> (add[0] = (AddDownloadFragment) details.getSupportFragmentManager()
                .findFragmentByTag("add_download_dialog")) != null && add[0].getDialog() != null));
        // The add dialog must be filled with the backend's sample-video URL from the first
        // episode's first link.
        assertEquals(System.getProperty("dordalia.baseUrl") + "videos/sample.mp4", add[0].binding.url.getText().toString());
    }

    /** Behind the licence check, with the backend's settings asking for downloads unlocked by AdMob's rewarded ad. */
    private static Context prepare() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Tests begin behind the licence check: the state a successful purchase verify stores.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        // Reads the settings object from the catalogue file and changes three of its keys; every
        // other setting keeps the catalogue's value.
        JsonObject settings = JsonParser.parseReader(new FileReader(BackendServer.CATALOGUE)).getAsJsonObject()
                .getAsJsonObject("settings");
        settings.addProperty("download_type", "WithAdsUnlock");
        settings.addProperty("ad_network", "Admob");
        settings.addProperty("admob_reward_unit_id", "unit-of-the-test");
        // The edited settings are written as one JSON string into the app_settings preferences.
        // The catalogue file is never written, so other tests still read it unchanged.
        app.getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit().putString("settings", settings.toString()).apply();
        return app;
    }

    /** The unlock offer is showing; its "watch ads" button shows the rewarded ad. */
    private static void watchTheAd() throws Exception {
        // The latest dialog must be the unlock offer, recognised by its watch-ads view, before
        // that view is tapped.
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing() && offer.findViewById(R.id.view_watch_ads_to_play) != null);
        offer.findViewById(R.id.view_watch_ads_to_play).performClick();
        // Waits until a newer dialog replaces the offer as the latest one; the callers check what
        // that dialog shows.
        assertTrue(TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != offer));
    }
}
