/*
 * Opens a cast member's page the way home's cast row does and checks it against two sources: the
 * catalogue file for the biography and the backend's filmography endpoint for the film list. The
 * test clicks the first cast card and checks that the started intent targets CastDetailsActivity.
 * It then builds that activity from the same intent, so the page gets exactly the Cast the row
 * sent. The test waits until the filmography list has as many rows as the endpoint returned before
 * comparing.
 */
package com.dordalia.ui.casts;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.R;
import com.dordalia.TestBackend;
import com.dordalia.data.model.credits.Cast;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import app.media.NetworkConfig;
import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A cast member's page, opened as a tap on home's cast row opens it: the member's name and biography, and the
 * filmography the backend lists for them.
 */
@RunWith(RobolectricTestRunner.class)
public class CastDetailsTest {

    @BeforeClass
    public static void backend() throws Exception {
        // Starts the backend that serves both the home rows and the filmography.
        TestBackend.start();
    }

    @Test
    public void tapOnHomeCastShowsNameBiographyAndFilmography() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        View home = TestBackend.startApp().getWindow().getDecorView();
        RecyclerView row = home.findViewById(R.id.rvCast);
        // The holder at position 0 exists only once the row is laid out, so all three checks must
        // hold before the click.
        assertTrue(TestBackend.waitFor(() -> row.getAdapter() != null && row.getAdapter().getItemCount() > 0
                && row.findViewHolderForAdapterPosition(0) != null));
        // The click goes to the card view inside the item, the view that opens the page.
        row.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardView).performClick();
        Intent[] opened = new Intent[1];
        assertTrue(TestBackend.waitFor(
                () -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        assertEquals(CastDetailsActivity.class.getName(), opened[0].getComponent().getClassName());
        // The Cast is sent as a Serializable extra under "cast", and its id and name drive the
        // rest of the test.
        Cast cast = (Cast) opened[0].getSerializableExtra("cast");

        CastDetailsActivity page = Robolectric.buildActivity(CastDetailsActivity.class, opened[0]).setup().get();
        View screen = page.getWindow().getDecorView();
        String bio = null;
        for (JsonElement c : JsonParser.parseReader(new FileReader(BackendServer.CATALOGUE)).getAsJsonObject()
                .getAsJsonArray("casts")) {
            if (c.getAsJsonObject().get("id").getAsInt() == cast.getId()) {
                bio = c.getAsJsonObject().get("bio").getAsString();
            }
        }
        List<String> films = new ArrayList<>();
        // The filmography is fetched straight from the backend, so the expected list is the one
        // the page itself should receive.
        JsonParser.parseReader(new InputStreamReader(new URL(System.getProperty("dordalia.baseUrl") + "cast/"
                + cast.getId() + "/filmography").openStream())).getAsJsonObject().getAsJsonArray("data")
                .forEach(m -> films.add(m.getAsJsonObject().get("title").getAsString()));
        // An empty filmography fails right away, before the wait, because && stops at the first
        // false.
        assertTrue(!films.isEmpty() && TestBackend.waitFor(() -> TestBackend.rows(screen).containsKey("filmographyRecyclerView")
                && TestBackend.rows(screen).get("filmographyRecyclerView").size() == films.size()));
        System.out.println(TestBackend.rows(screen));
        assertEquals(cast.getName(), page.binding.castName.getText().toString());
        assertEquals(bio, page.binding.castBio.getText().toString());
        for (int i = 0; i < films.size(); i++) {
            // startsWith lets each row add text after the title, while the index keeps the order
            // the backend gave.
            assertTrue(TestBackend.rows(screen).get("filmographyRecyclerView").get(i).startsWith(films.get(i)));
        }
    }
}
