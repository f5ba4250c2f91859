/*
 * Follows a series from its home card to the add-download dialog for one of its episodes.
 * TestBackend.rows reads the home lists as item strings keyed by each list's id name. The list
 * holding the Harbor Lights card is found, and its card is clicked through click, which binds a
 * holder by hand. The series activity is built from the recorded intent, and click is reused to
 * press the download button inside the first episode row. The test ends by checking the URL and
 * the name the add dialog opens with.
 */
package com.dordalia.ui.downloadmanager;

import android.Manifest;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.R;
import com.dordalia.TestBackend;
import com.dordalia.ui.seriedetails.SerieDetailsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import app.media.NetworkConfig;
import app.ui.dialog.AddDownloadFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Downloading a series episode: on the series screen (opened from its home card) an episode row's download button
 * (downloads free in the backend's settings, storage permission granted) lists the episode's links; the picked link
 * opens the add-download dialog for it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class DownloadEpisodeTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void episodeRowDownloadButtonOpensTheAddDialogForThePickedLink() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        // Granted on the application's shadow before start, so any storage permission check the
        // app makes during the flow sees it as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View home = TestBackend.startApp().getWindow().getDecorView();
        // Home content may arrive after startup, so the lists are polled until any of them holds
        // an item starting with the title.
        assertTrue(TestBackend.waitFor(() -> TestBackend.rows(home).values().stream()
                .anyMatch(items -> items.stream().anyMatch(item -> item.startsWith("Harbor Lights")))));
        Map<String, List<String>> rows = TestBackend.rows(home);
        // The list keyed rvContent is left out of the search; the first other list holding the
        // title is used.
        String row = rows.keySet().stream().filter(r -> !r.equals("rvContent")
                && rows.get(r).stream().anyMatch(item -> item.startsWith("Harbor Lights"))).findFirst().get();
        // The key is a view id name, turned back into an id with getIdentifier; the item's index
        // in that list is its adapter position, and NO_ID makes click press the whole card.
        click(home.findViewById(home.getResources().getIdentifier(row, "id", home.getContext().getPackageName())),
                rows.get(row).indexOf(rows.get(row).stream().filter(i -> i.startsWith("Harbor Lights")).findFirst().get()),
                View.NO_ID);
        // The started intent is read from the application's shadow and built into a live series
        // activity.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SerieDetailsActivity details = Robolectric.buildActivity(SerieDetailsActivity.class, opened).setup().get();
        // Waits for the episode adapter to exist and hold at least one item, since position 0 is
        // pressed next.
        assertTrue(TestBackend.waitFor(() -> details.binding.recyclerViewEpisodes.getAdapter() != null
                && details.binding.recyclerViewEpisodes.getAdapter().getItemCount() > 0));

        // the first episode's download button, then its local link in the links dialog
        click(details.binding.recyclerViewEpisodes, 0, R.id.actionButton);
        // The links dialog is the latest dialog shown, an AlertDialog whose list holds the
        // episode's links.
        ListView links = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Picks position 0, the first link; that position is what the dialog's item handler
        // receives.
        links.performItemClick(links.getChildAt(0), 0, 0);
        AddDownloadFragment[] add = new AddDownloadFragment[1];
        // The fragment's dialog is awaited as well as the fragment, since its fields are read
        // next.
        assertTrue(TestBackend.waitFor(() -> (add[0] = (AddDownloadFragment) details.getSupportFragmentManager()
                .findFragmentByTag("add_download_dialog")) != null && add[0].getDialog() != null));
        // The first link's full URL, built from the same base URL property as the pages.
        assertEquals(System.getProperty("dordalia.baseUrl") + "videos/sample.mp4", add[0].binding.url.getText().toString());
        assertEquals("LowTide", add[0].binding.name.getText().toString());
    }

    /** Binds the list's item at position and clicks it (or its view of the given id) as a user does. */
    @SuppressWarnings("unchecked")
    private static void click(View view, int position, int id) {
        RecyclerView list = (RecyclerView) view;
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // The holder is created for the position's own view type, so a list that mixes item
        // layouts binds the right one.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        // Binding by hand attaches the row's listeners whether or not the list has laid the row
        // out.
        adapter.bindViewHolder(holder, position);
        (id == View.NO_ID ? holder.itemView : holder.itemView.findViewById(id)).performClick();
    }
}
