package com.dordalia.ui.base;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowToast;

import java.io.FileReader;

import app.media.NetworkConfig;
import app.ui.handlers.DetailScreen;
import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Signed in, a featured card shows whether its title is in the online watchlist (the check's answer through
 * FavoriteStateObserver), and its button takes the title off when it is in, puts it on when it is not.
 */
@RunWith(RobolectricTestRunner.class)
public class FeaturedWatchlistTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void signedInCardShowsAndTogglesItsWatchlistState() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        JsonObject user = JsonParser.parseReader(new FileReader(BackendServer.CATALOGUE))
                .getAsJsonObject().getAsJsonArray("users").get(0).getAsJsonObject();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        ((EditText) login.findViewById(R.id.login_email)).setText(user.get("email").getAsString());
        ((EditText) login.findViewById(R.id.login_password)).setText(user.get("password").getAsString());
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(TestBackend.waitFor(() -> shadowOf(login).getNextStartedActivity() != null));

        // the card in view (the first), whatever its state: the button turns it, and the card shown afterwards shows the
        // new state
        DetailScreen.FeaturedHolder card = shownCard();
        boolean in = card.screen.inWatchlist;
        card.binding.button.performClick();
        assertTrue(TestBackend.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains(in ? "Removed" : "Added")));
        DetailScreen.FeaturedHolder again = shownCard();
        assertEquals(!in, again.screen.inWatchlist);
        // and back
        again.binding.button.performClick();
        assertTrue(TestBackend.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains(in ? "Added" : "Removed")));
        assertEquals(in, shownCard().screen.inWatchlist);
    }

    /** The featured card home shows, once its watchlist check has answered (its icon set). */
    private static DetailScreen.FeaturedHolder shownCard() throws InterruptedException {
        View home = TestBackend.startApp().getWindow().getDecorView();
        RecyclerView featured = home.findViewById(R.id.rvContent);
        DetailScreen.FeaturedHolder[] shown = new DetailScreen.FeaturedHolder[1];
        assertTrue(TestBackend.waitFor(() -> (shown[0] = (DetailScreen.FeaturedHolder) featured.findViewHolderForAdapterPosition(0)) != null));
        DetailScreen.FeaturedHolder card = shown[0];
        assertTrue(TestBackend.waitFor(() -> {
            int icon = shadowOf(card.binding.button.getDrawable()).getCreatedFromResId();
            return icon == (card.screen.inWatchlist ? R.drawable.ic_in_favorite : R.drawable.add_from_queue);
        }));
        return card;
    }
}
