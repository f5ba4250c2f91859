/*
 * Signs in as the first user listed in the backend's catalogue file, then opens the series "Harbor
 * Lights" from its home card. From its details screen, it opens the first episode's row menu and
 * chooses "Comments". It checks that the comment dialog lists a catalogue comment, then posts a
 * new one and waits for it to appear. Each step waits on `TestBackend.waitFor` before the next,
 * because login, loading and posting finish asynchronously. Robolectric only records started
 * activities, so the test builds each next screen from the intent it captured.
 */
package com.dordalia.ui.seriedetails;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.R;
import com.dordalia.TestBackend;
import com.dordalia.ui.login.LoginActivity;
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
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.manager.AdManager;
import app.media.NetworkConfig;
import server.BackendServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A signed-in user opens a series episode's comments from the menu of its row (EpisodeItemClickListener, then
 * EpisodeMenuListener): the dialog lists the backend's comment on that episode; one the user posts there is listed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class EpisodeMenuTest {

    @BeforeClass
    public static void backend() throws Exception {
        // Starts the local backend once for the whole class, before any activity tries to reach
        // it.
        TestBackend.start();
    }

    @Test
    public void episodeRowMenuOpensItsComments() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        // The email and password come from the first entry of the catalogue's "users" array, so
        // the sign-in uses an account the backend knows.
        JsonObject user = JsonParser.parseReader(new FileReader(BackendServer.CATALOGUE))
                .getAsJsonObject().getAsJsonArray("users").get(0).getAsJsonObject();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        ((EditText) login.findViewById(R.id.login_email)).setText(user.get("email").getAsString());
        ((EditText) login.findViewById(R.id.login_password)).setText(user.get("password").getAsString());
        login.findViewById(R.id.btn_login).performClick();
        // A started activity is the sign of a successful login; a rejected login starts nothing
        // and the wait fails.
        assertTrue(TestBackend.waitFor(() -> shadowOf(login).getNextStartedActivity() != null));

        // online, the main screen loads the signed-in user's profile
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The active network is given the internet capability, so the app sees itself as online
        // when the main screen starts.
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);

        // the card of the serie "Harbor Lights" in a home row opens its details
        View home = TestBackend.startApp().getWindow().getDecorView();
        RecyclerView featured = home.findViewById(R.id.rvContent);
        // The featured list is filled only after the backend answers, so the rows are read only
        // once it holds items.
        assertTrue(TestBackend.waitFor(() -> featured.getAdapter() != null && featured.getAdapter().getItemCount() > 0));
        // Waits until the signed-in user's profile is loaded and has an id, so the comment posted
        // later belongs to that user.
        assertTrue(TestBackend.waitFor(() -> new AdManager(RuntimeEnvironment.getApplication()).getUser().getId() != null));
        Map<String, List<String>> rows = TestBackend.rows(home);
        // Finds a home row other than the featured one that holds a "Harbor Lights" card; if none
        // does, `get()` throws here.
        String row = rows.keySet().stream().filter(r -> !r.equals("rvContent")
                && rows.get(r).stream().anyMatch(item -> item.startsWith("Harbor Lights"))).findFirst().get();
        RecyclerView list = home.findViewById(home.getResources().getIdentifier(row, "id", home.getContext().getPackageName()));
        int position = 0;
        // The search always stops inside the list, because the row was chosen for holding such an
        // item; for items ["A", "B", "Harbor Lights …"] it ends at 2.
        while (!rows.get(row).get(position).startsWith("Harbor Lights")) {
            position++;
        }
        RecyclerView.Adapter<RecyclerView.ViewHolder> cards = list.getAdapter();
        // A fresh holder is created and bound at that position, so the card can be clicked even if
        // the row has not laid it out on screen.
        RecyclerView.ViewHolder card = cards.createViewHolder(list, cards.getItemViewType(position));
        cards.bindViewHolder(card, position);
        card.itemView.performClick();
        Intent[] opened = new Intent[1];
        assertTrue(TestBackend.waitFor(
                () -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        // The intent the card click started is turned into a real details activity here.
        SerieDetailsActivity details = Robolectric.buildActivity(SerieDetailsActivity.class, opened[0]).setup().get();

        // the first episode's row menu, and its "Comments" entry
        RecyclerView episodes = details.binding.recyclerViewEpisodes;
        // Waits until the episode list has laid out its first row, which holds the menu button.
        assertTrue(TestBackend.waitFor(() -> episodes.findViewHolderForAdapterPosition(0) != null));
        episodes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.menuButton).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ArrayList<View> entries = new ArrayList<>();
        // `findViewsWithText` appends matches to `entries`, and the loop stops on the first poll
        // that finds one, so the popup's content may arrive late.
        assertTrue(TestBackend.waitFor(() -> {
            popup.getContentView().findViewsWithText(entries, "Comments", View.FIND_VIEWS_WITH_TEXT);
            return !entries.isEmpty();
        }));
        ListView menu = findList(popup.getContentView());
        // The click is sent with the entry's own position and id, as a tap on that row of the menu
        // list would send them.
        int entry = menu.getPositionForView(entries.get(0));
        menu.performItemClick(entries.get(0), entry, menu.getItemIdAtPosition(entry));

        // The latest dialog is the comment dialog; its list must show the comment the catalogue
        // holds for this episode.
        assertTrue(TestBackend.waitFor(() -> comments(ShadowDialog.getLatestDialog()).stream()
                .anyMatch(c -> c.contains("The lighthouse keeper knew all along."))));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.comment_message)).setText("Keep the lamp lit.");
        dialog.findViewById(R.id.add_comment_btn).performClick();
        // The same dialog is polled until the posted message shows in its list.
        assertTrue(TestBackend.waitFor(() -> comments(dialog).stream().anyMatch(c -> c.contains("Keep the lamp lit."))));
    }

    /**
     * Searches depth-first through the view tree and returns the first `ListView` met, or null
     * when the tree holds none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<String> comments(Dialog dialog) {
        // The key is the id name of the dialog's comment list; the default empty list lets the
        // poll simply return false until that list is filled.
        return TestBackend.rows(dialog.getWindow().getDecorView()).getOrDefault("rv_comments", List.of());
    }
}
