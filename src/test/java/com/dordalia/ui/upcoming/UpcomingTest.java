package com.dordalia.ui.upcoming;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.R;
import com.dordalia.TestBackend;
import com.dordalia.data.model.upcoming.Upcoming;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

import app.media.NetworkConfig;
import playback.PlaybackRequest;
import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home's upcoming carousel lists the backend's upcoming titles; a tap opens that title's page, which shows the title
 * from the backend's details and starts its trailer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class UpcomingTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void carouselListsUpcomingAndTapOpensTheTitleAndItsTrailer() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        // the first start: the launcher stores the backend's settings (which enable the upcoming row), then opens home
        View home = TestBackend.startApp().getWindow().getDecorView();
        RecyclerView upcoming = home.findViewById(R.id.rvUpcoming);
        assertTrue(TestBackend.waitFor(() -> upcoming.getAdapter() != null && upcoming.getAdapter().getItemCount() > 0));
        // each card shows the title and "Coming " with its release date as yyyy.MM.dd
        List<String> titles = new ArrayList<>();
        List<String> cards = new ArrayList<>();
        for (JsonElement item : JsonParser.parseReader(new FileReader(BackendServer.CATALOGUE))
                .getAsJsonObject().getAsJsonArray("upcoming")) {
            titles.add(item.getAsJsonObject().get("title").getAsString());
            cards.add(titles.get(titles.size() - 1) + " / Coming "
                    + item.getAsJsonObject().get("release_date").getAsString().replace('-', '.'));
        }
        List<String> shown = TestBackend.rows(home).get("rvUpcoming");
        System.out.println("rvUpcoming: " + shown);
        assertEquals(cards, shown);

        // a tap on the second card opens that title's page, which shows it and starts its trailer
        upcoming.scrollToPosition(1);
        assertTrue(TestBackend.waitFor(() -> upcoming.findViewHolderForAdapterPosition(1) != null));
        upcoming.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.itemLayout).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UpcomingTitlesActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(titles.get(1), ((Upcoming) opened.getParcelableExtra("movie")).getTitle());
        UpcomingTitlesActivity page = Robolectric.buildActivity(UpcomingTitlesActivity.class, opened).setup().get();
        assertTrue(TestBackend.waitFor(page::isFinishing));
        assertEquals(titles.get(1), page.binding.title.getText().toString());
        Intent trailer = shadowOf(page).getNextStartedActivity();
        PlaybackRequest request = trailer.getParcelableExtra("easyplex_media_key");
        assertTrue(request.getMediaUrl().endsWith("/videos/trailer.mp4"));
    }
}
