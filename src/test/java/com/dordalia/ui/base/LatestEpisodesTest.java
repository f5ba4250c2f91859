package com.dordalia.ui.base;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.R;
import com.dordalia.TestBackend;
import com.dordalia.data.model.episode.LatestEpisodes;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.media.NetworkConfig;
import app.ui.handlers.ViewerFragment;
import playback.PlaybackRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home's two episode rows: a tapped card looks its episode's links up and offers its servers; on the latest-episodes
 * row a video host's link is resolved before it plays, on the series-episodes row the picked link plays.
 */
@RunWith(RobolectricTestRunner.class)
public class LatestEpisodesTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    /** Taps the first card of the row, picks the server at position and returns what the player was started with. */
    private static PlaybackRequest playFromRow(int row, int position, LatestEpisodes[] episode) throws Exception {
        // Tests begin behind the licence check: the state a successful purchase verify stores.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        View home = TestBackend.startApp().getWindow().getDecorView();
        RecyclerView list = home.findViewById(row);
        assertTrue(TestBackend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        episode[0] = ((ViewerFragment) (Object) adapter).items.get(0);
        RecyclerView.ViewHolder card = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(card, 0);
        card.itemView.performClick();

        assertTrue(TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        AlertDialog servers = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(servers.getListView()).performItemClick(position);
        servers.dismiss();
        Intent[] started = new Intent[1];
        assertTrue(TestBackend.waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity()) != null));
        assertEquals(EasyPlexMainPlayer.class.getName(), started[0].getComponent().getClassName());
        return started[0].getParcelableExtra("easyplex_media_key");
    }

    @Test
    public void latestEpisodesHostLinkIsResolvedThenPlays() throws Exception {
        // the second server is the episode's video host
        PlaybackRequest request = playFromRow(R.id.rvEpisodes, 1, new LatestEpisodes[1]);
        assertTrue(request.url, request.url.endsWith(".mp4"));
        assertFalse(request.url, request.url.contains("/hosts/"));
    }

    @Test
    public void seriesEpisodesPickedLinkPlays() throws Exception {
        LatestEpisodes[] episode = new LatestEpisodes[1];
        PlaybackRequest request = playFromRow(R.id.rvViewer, 0, episode);
        assertEquals(episode[0].getVideos().get(0).getLink(), request.url);
    }
}
