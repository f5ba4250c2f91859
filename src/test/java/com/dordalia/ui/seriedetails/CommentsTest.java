/*
 * Signs in through the login screen with the backend's first catalogue user, then starts the main
 * screen and finds the home row whose cards include the serie, leaving out the rvContent list. The
 * card's view holder is created, bound and clicked by hand, and the details screen is built from
 * the intent that click records. openComments taps the binding's shareButton and waits until a new
 * dialog lists an expected comment, while comments reads the texts of that dialog's rv_comments
 * list. Posting a comment and then reopening checks that two are listed: the one the backend had
 * plus the new one.
 */
package com.dordalia.ui.seriedetails;

import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.R;
import com.dordalia.TestBackend;
import com.dordalia.ui.base.BaseActivity;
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

import java.io.FileReader;
import java.util.List;
import java.util.Map;

import app.media.NetworkConfig;
import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A signed-in user opens a serie's comments dialog from its details screen: it lists the backend's comments for the
 * serie; the user posts one, the list then shows it, and the dialog opened again (loaded anew) still lists it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class CommentsTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void commentsDialogListsAndPostsComments() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        JsonObject user = JsonParser.parseReader(new FileReader(BackendServer.CATALOGUE))
                .getAsJsonObject().getAsJsonArray("users").get(0).getAsJsonObject();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        ((EditText) login.findViewById(R.id.login_email)).setText(user.get("email").getAsString());
        ((EditText) login.findViewById(R.id.login_password)).setText(user.get("password").getAsString());
        login.findViewById(R.id.btn_login).performClick();
        // The sign-in has finished once the login screen starts another screen; that intent is
        // dropped and the main screen is started on its own.
        assertTrue(TestBackend.waitFor(() -> shadowOf(login).getNextStartedActivity() != null));

        // the card of the serie "Harbor Lights" in a home row opens its details
        BaseActivity base = TestBackend.startApp();
        View home = base.getWindow().getDecorView();
        RecyclerView featured = home.findViewById(R.id.rvContent);
        // rows is read only after the rvContent list has items, so home has loaded when the rows
        // are scanned.
        assertTrue(TestBackend.waitFor(() -> featured.getAdapter() != null && featured.getAdapter().getItemCount() > 0));
        Map<String, List<String>> rows = TestBackend.rows(home);
        // Rows are keyed by the name of their list's id; findFirst().get() throws if no row other
        // than rvContent holds a card starting with the title.
        String row = rows.keySet().stream().filter(r -> !r.equals("rvContent")
                && rows.get(r).stream().anyMatch(item -> item.startsWith("Harbor Lights"))).findFirst().get();
        RecyclerView list = home.findViewById(home.getResources().getIdentifier(row, "id", home.getContext().getPackageName()));
        int position = 0;
        // The loop stops at the first item starting with the title, which the filter above ensures
        // exists.
        while (!rows.get(row).get(position).startsWith("Harbor Lights")) {
            position++;
        }
        RecyclerView.Adapter<RecyclerView.ViewHolder> cards = list.getAdapter();
        // The card is created and bound by hand at that position, so its click runs the listener
        // the adapter sets for that item.
        RecyclerView.ViewHolder card = cards.createViewHolder(list, cards.getItemViewType(position));
        cards.bindViewHolder(card, position);
        card.itemView.performClick();
        Intent[] opened = new Intent[1];
        assertTrue(TestBackend.waitFor(
                () -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        SerieDetailsActivity details = Robolectric.buildActivity(SerieDetailsActivity.class, opened[0]).setup().get();
        // A tap before the listener is set would do nothing, so the listener is awaited first.
        assertTrue(TestBackend.waitFor(() -> details.binding.shareButton.hasOnClickListeners()));

        // the dialog lists the backend's comment on the serie
        Dialog dialog = openComments(details, "Season two please!");
        ((EditText) dialog.findViewById(R.id.comment_message)).setText("Loved the finale.");
        dialog.findViewById(R.id.add_comment_btn).performClick();
        // The new comment must show in the same dialog's list after posting, without reopening it.
        assertTrue(TestBackend.waitFor(() -> comments(dialog).stream().anyMatch(c -> c.contains("Loved the finale."))));
        // Closing first means the next tap opens a new dialog, which openComments tells apart from
        // this one by identity.
        dialog.findViewById(R.id.bt_close).performClick();
        // opened again, it loads the comments anew: the backend has stored the new one
        assertEquals(2, comments(openComments(details, "Loved the finale.")).size());
    }

    private static Dialog openComments(SerieDetailsActivity details, String expected) throws InterruptedException {
        // The dialog shown before the tap is kept so the wait needs a different instance; an old
        // dialog listing the text would not pass.
        Dialog before = ShadowDialog.getLatestDialog();
        details.binding.shareButton.performClick();
        assertTrue(TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != before
                && comments(ShadowDialog.getLatestDialog()).stream().anyMatch(c -> c.contains(expected))));
        return ShadowDialog.getLatestDialog();
    }

    private static List<String> comments(Dialog dialog) {
        // A missing rv_comments key gives an empty list, so a dialog not yet showing its list
        // counts as having no comments.
        return TestBackend.rows(dialog.getWindow().getDecorView()).getOrDefault("rv_comments", List.of());
    }
}
