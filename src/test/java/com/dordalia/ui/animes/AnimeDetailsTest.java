/*
 * Checks the anime details screen against the catalogue file the backend serves. The first test
 * finds one anime's card among the home rows and opens the details activity from the intent the
 * card's click starts. It compares the title, the season count and the first season's episode
 * names with the catalogue. It then saves the anime with the favourite button and removes it from
 * a second instance of the screen, polling the repository after each step. The second test opens
 * the details for id 21 directly and sends two reports in a row. Each report must keep its dialog
 * open until its own answer closes it, adding exactly one toast.
 */
package com.dordalia.ui.animes;

import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.R;
import com.dordalia.TestBackend;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.base.BaseActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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
import org.robolectric.shadows.ShadowToast;

import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;

import app.media.NetworkConfig;
import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The anime details screen, opened as a home card opens it: it shows the anime's title, seasons and the episodes of
 * the picked season from the backend, and its add button saves the anime; the screen opened again shows it saved, and
 * its button removes it. A report sent a second time closes its dialog, with one confirmation, once it is sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class AnimeDetailsTest {

    /**
     * Starts the shared backend once for the class; both tests use it.
     */
    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    /**
     * Unchecked because the row's adapter is cast to an adapter of plain ViewHolders.
     */
    @SuppressWarnings("unchecked")
    @Test
    public void homeCardOpensTheAnimeWithItsEpisodesAndSavesIt() throws Exception {
        // Tests begin behind the licence check: the state a successful purchase verify stores.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        // The activity startApp returns gives the home screen whose decor view is searched for
        // rows.
        BaseActivity base = TestBackend.startApp();
        View home = base.getWindow().getDecorView();
        RecyclerView featured = home.findViewById(R.id.rvContent);
        // Items in the featured list are taken as the sign that the home screen has data before
        // its rows are read.
        assertTrue(TestBackend.waitFor(() -> featured.getAdapter() != null && featured.getAdapter().getItemCount() > 0));
        // a card of the anime "Moss & Cinder" in a home row
        String name = "Moss & Cinder";
        Map<String, List<String>> rows = TestBackend.rows(home);
        // Skips the featured list and picks the first row holding a card that starts with the
        // title; get() throws if no row has it.
        String row = rows.keySet().stream().filter(r -> !r.equals("rvContent")
                && rows.get(r).stream().anyMatch(item -> item.startsWith(name))).findFirst().get();
        // The row's id name is turned back into the view id of its RecyclerView.
        RecyclerView list = home.findViewById(home.getResources().getIdentifier(row, "id", home.getContext().getPackageName()));
        int position = 0;
        while (!rows.get(row).get(position).startsWith(name)) {
            position++;
        }
        RecyclerView.Adapter<RecyclerView.ViewHolder> cards = list.getAdapter();
        // The card's holder is built and bound at its index directly, so its click runs the
        // adapter's own listener for that item.
        RecyclerView.ViewHolder card = cards.createViewHolder(list, cards.getItemViewType(position));
        cards.bindViewHolder(card, position);
        card.itemView.performClick();
        Intent[] opened = new Intent[1];
        // The intent is kept in the array because getNextStartedActivity returns each started
        // intent only once.
        assertTrue(TestBackend.waitFor(
                () -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        // The card must open the details activity itself, not some other screen.
        assertEquals(AnimeDetailsActivity.class.getName(), opened[0].getComponent().getClassName());

        AnimeDetailsActivity details = Robolectric.buildActivity(AnimeDetailsActivity.class, opened[0]).setup().get();
        View screen = details.getWindow().getDecorView();
        // A non-empty title marks the details as loaded before the catalogue values are compared
        // with it.
        assertTrue(TestBackend.waitFor(() -> details.binding.titleText.getText().length() > 0));
        JsonObject anime = null;
        // Keeps the last media entry whose title matches exactly; with no match, anime stays null
        // and the seasons lookup below throws.
        for (JsonElement item : JsonParser.parseReader(new FileReader(BackendServer.CATALOGUE))
                .getAsJsonObject().getAsJsonArray("media")) {
            if (name.equals(item.getAsJsonObject().get("title").getAsString())) {
                anime = item.getAsJsonObject();
            }
        }
        JsonArray seasons = anime.getAsJsonArray("seasons");
        assertEquals(name, details.binding.titleText.getText().toString());
        // The label is "Seasons: " plus the count; a catalogue entry with 2 seasons must show
        // "Seasons: 2".
        assertEquals("Seasons: " + seasons.size(), details.binding.seasonsText.getText().toString());
        List<String> names = new ArrayList<>();
        for (JsonElement episode : seasons.get(0).getAsJsonObject().getAsJsonArray("episodes")) {
            names.add(episode.getAsJsonObject().get("name").getAsString());
        }
        // Rows are matched by position and containment: the list must have as many rows as the
        // first season has episodes, and row i must contain episode name i, so season one is
        // expected in catalogue order.
        assertTrue(TestBackend.waitFor(() -> {
            List<String> shown = TestBackend.rows(screen).get("recyclerView");
            return shown != null && shown.size() == names.size()
                    && IntStream.range(0, names.size()).allMatch(i -> shown.get(i).contains(names.get(i)));
        }));
        System.out.println("episodes: " + TestBackend.rows(screen).get("recyclerView"));

        // the add button saves the anime locally
        int id = Integer.parseInt(anime.get("id").getAsString());
        details.binding.favoriteButton.performClick();
        // Polled, because the save is not checked to be done by the time the click returns.
        assertTrue(TestBackend.waitFor(() -> details.repository.isSaved(id)));
        // the screen opened again shows it saved, and its button removes it
        AnimeDetailsActivity again = Robolectric.buildActivity(AnimeDetailsActivity.class, opened[0]).setup().get();
        // A second activity from the same intent reads the saved state afresh, and its wired
        // button is the sign that it has loaded.
        assertTrue(TestBackend.waitFor(() -> again.binding.favoriteButton.hasOnClickListeners()));
        // getCreatedFromResId names the drawable resource the button's image came from, which here
        // must be the in-favourite icon.
        assertEquals(R.drawable.ic_in_favorite, shadowOf(again.binding.favoriteButton.getDrawable()).getCreatedFromResId());
        again.binding.favoriteButton.performClick();
        // Checked through the first screen's repository, so a removal made from the second screen
        // must be visible there too.
        assertTrue(TestBackend.waitFor(() -> !details.repository.isSaved(id)));
        // The first screen stays open after the second screen's removal.
        assertFalse(details.isFinishing());
    }

    @Test
    public void secondReportClosesItsDialogOnlyOnceSent() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        TestBackend.startApp();
        // Only the id is set on the Media that is passed under the "movie" extra.
        Media title = new Media();
        title.id = "21";
        AnimeDetailsActivity details = Robolectric.buildActivity(AnimeDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AnimeDetailsActivity.class).putExtra("movie", title)).setup().get();
        assertTrue(TestBackend.waitFor(() -> details.binding.reportButton.hasOnClickListeners()));
        // Two reports are sent in turn on the same screen, so the second one runs while the first
        // report's answer can still arrive.
        for (String text : new String[] {"No sound in episode 2.", "Subtitles are late."}) {
            details.binding.reportButton.performClick();
            // Each click shows a new dialog, so the latest dialog is the one for this report.
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.et_post)).setText(text);
            // The toast count is taken before sending, so exactly one new toast is required per
            // report.
            int toasts = ShadowToast.shownToastCount();
            dialog.findViewById(R.id.view_report).performClick();
            // the earlier report's answer does not close the new dialog before its own answer comes
            assertTrue(dialog.isShowing());
            // This report's own answer must close the dialog within the wait.
            assertTrue(TestBackend.waitFor(() -> !dialog.isShowing()));
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
        }
    }
}
