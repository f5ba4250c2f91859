package com.dordalia.ui.player;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.R;
import com.dordalia.TestBackend;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.google.android.exoplayer2.Player;
import com.dordalia.ui.seriedetails.SerieDetailsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.media.NetworkConfig;
import player.controls.PlayerController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Playing a series episode: on the series screen (opened from its home card) an episode row and its local link start
 * the built-in player with that episode's stream; the player's next-episode button (each time it is pressed), or the
 * episode's end, plays the serie's next episode.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class PlayEpisodeTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void episodeRowPlaysItsStreamAndNextEpisodeButtonPlaysTheNext() throws Exception {
        EasyPlexMainPlayer player = playFirstEpisode();
        // the next-episode button of the player's controls plays the serie's next episode, three times in a row
        player.binding.playerView.getControlView().findViewById(R.id.next_episode).performClick();
        assertNextEpisodePlays(player);
        for (String next : List.of("The Breakwater", "New Moorings")) {
            player.binding.playerView.getControlView().findViewById(R.id.next_episode).performClick();
            assertTrue(TestBackend.waitFor(() -> next.equals(player.mediaSource.episodeName)));
            assertEquals(next, ((PlayerController) player.getControls()).getEpisodeName());
        }
    }

    @Test
    public void theNextEpisodeFollowsWhenOneEnds() throws Exception {
        EasyPlexMainPlayer player = playFirstEpisode();
        // the episode plays to its end: after the up-next countdown (the settings' 10 s, longer than one wait) the next
        // episode plays
        player.exoPlayer.seekTo(9_800L);
        player.exoPlayer.play();
        assertNextEpisodePlays(player);
    }

    @Test
    public void backOnAnEndedEpisodeClosesThePlayer() throws Exception {
        EasyPlexMainPlayer player = playFirstEpisode();
        player.exoPlayer.seekTo(9_800L);
        player.exoPlayer.play();
        assertTrue(TestBackend.waitFor(() -> player.exoPlayer.getPlaybackState() == Player.STATE_ENDED));
        // back, then the system stops and releases the finished player
        player.onBackPressed();
        playing.pause().stop().destroy();
        assertTrue(player.isFinishing());
    }

    @Test
    public void anEpisodeEndingWithAutoplayOffLeavesThePlayer() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("autoplay_check", false).apply();
        EasyPlexMainPlayer player = playFirstEpisode();
        player.exoPlayer.seekTo(9_800L);
        player.exoPlayer.play();
        assertTrue(TestBackend.waitFor(player::isFinishing));
    }

    private static void assertNextEpisodePlays(EasyPlexMainPlayer player) throws InterruptedException {
        BooleanSupplier nextPlays = () -> player.mediaSource != null && "Signal Fires".equals(player.mediaSource.episodeName);
        assertTrue(TestBackend.waitFor(nextPlays) || TestBackend.waitFor(nextPlays));
        assertEquals(player.mediaSource.url, player.exoPlayer.getCurrentMediaItem().localConfiguration.uri.toString());
    }

    /** Opens the series from its home card and plays its first episode's local link in the built-in player. */
    /** The last player playFirstEpisode started, for tests that take it through its lifecycle. */
    static ActivityController<EasyPlexMainPlayer> playing;

    static EasyPlexMainPlayer playFirstEpisode() throws Exception {
        // Tests begin behind the licence check: the state a successful purchase verify stores.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device-of-the-test");
        View home = TestBackend.startApp().getWindow().getDecorView();
        assertTrue(TestBackend.waitFor(() -> TestBackend.rows(home).values().stream()
                .anyMatch(items -> items.stream().anyMatch(item -> item.startsWith("Harbor Lights")))));
        // the serie's card in a home row opens the series screen
        Map<String, List<String>> rows = TestBackend.rows(home);
        String row = rows.keySet().stream().filter(r -> !r.equals("rvContent")
                && rows.get(r).stream().anyMatch(item -> item.startsWith("Harbor Lights"))).findFirst().get();
        click(home.findViewById(home.getResources().getIdentifier(row, "id", home.getContext().getPackageName())),
                rows.get(row).indexOf(rows.get(row).stream().filter(i -> i.startsWith("Harbor Lights")).findFirst().get()),
                View.NO_ID);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SerieDetailsActivity details = Robolectric.buildActivity(SerieDetailsActivity.class, opened).setup().get();
        assertTrue(TestBackend.waitFor(() -> details.binding.recyclerViewEpisodes.getAdapter() != null
                && details.binding.recyclerViewEpisodes.getAdapter().getItemCount() > 0));

        // the first episode's row, then its local link in the links dialog
        click(details.binding.recyclerViewEpisodes, 0, R.id.itemLayout);
        ListView links = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        links.performItemClick(links.getChildAt(0), 0, 0);
        Intent[] started = new Intent[1];
        assertTrue(TestBackend.waitFor(() -> (started[0] = shadowOf(details).getNextStartedActivity()) != null));
        assertEquals(EasyPlexMainPlayer.class.getName(), started[0].getComponent().getClassName());
        playing = Robolectric.buildActivity(EasyPlexMainPlayer.class, started[0]).setup();
        EasyPlexMainPlayer player = playing.get();
        PlayerController controls = (PlayerController) player.getControls();
        assertTrue(TestBackend.waitFor(() -> player.exoPlayer != null && player.exoPlayer.getCurrentMediaItem() != null));
        assertEquals(System.getProperty("dordalia.baseUrl") + "videos/sample.mp4",
                player.exoPlayer.getCurrentMediaItem().localConfiguration.uri.toString());
        assertEquals("Low Tide", controls.getEpisodeName());
        return player;
    }

    /** Binds the list's item at position and clicks it (or its view of the given id) as a user does. */
    @SuppressWarnings("unchecked")
    private static void click(View view, int position, int id) {
        RecyclerView list = (RecyclerView) view;
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        (id == View.NO_ID ? holder.itemView : holder.itemView.findViewById(id)).performClick();
    }
}
