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
import com.google.android.exoplayer2.Player;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import app.media.NetworkConfig;
import player.controls.PlayerController;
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

    /** Taps the row's card at card, picks the server at position and returns the player's start. */
    public static Intent playFromRow(int row, int card, int position, LatestEpisodes[] episode) throws Exception {
        // Tests begin behind the licence check: the state a successful purchase verify stores.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        View home = TestBackend.startApp().getWindow().getDecorView();
        RecyclerView list = home.findViewById(row);
        assertTrue(TestBackend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        episode[0] = ((ViewerFragment) (Object) adapter).items.get(card);
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(card));
        adapter.bindViewHolder(holder, card);
        holder.itemView.performClick();

        assertTrue(TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        AlertDialog servers = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(servers.getListView()).performItemClick(position);
        servers.dismiss();
        Intent[] started = new Intent[1];
        assertTrue(TestBackend.waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity()) != null));
        assertEquals(EasyPlexMainPlayer.class.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    @Test
    public void latestEpisodesHostLinkIsResolvedThenPlays() throws Exception {
        // the second server is the episode's video host
        PlaybackRequest request = playFromRow(R.id.rvEpisodes, 0, 1, new LatestEpisodes[1]).getParcelableExtra("easyplex_media_key");
        assertTrue(request.url, request.url.endsWith(".mp4"));
        assertFalse(request.url, request.url.contains("/hosts/"));
    }

    @Test
    public void seriesEpisodesPickedLinkPlays() throws Exception {
        LatestEpisodes[] episode = new LatestEpisodes[1];
        PlaybackRequest request = playFromRow(R.id.rvViewer, 0, 0, episode).getParcelableExtra("easyplex_media_key");
        assertEquals(episode[0].getVideos().get(0).getLink(), request.url);
    }

    @Test
    public void theNextEpisodeOfALatestEpisodePlaysAsFromItsShowsScreen() throws Exception {
        // an anime's card on the latest-episodes row: the next-episode button plays the anime's next episode
        EasyPlexMainPlayer anime = player(playFromRow(R.id.rvEpisodes, 1, 0, new LatestEpisodes[1]), "Steep");
        anime.binding.playerView.getControlView().findViewById(R.id.next_episode).performClick();
        assertNextPlays(anime, "Second Pour");
        // a serie's card on the series-episodes row played to its end: after the up-next countdown its next episode plays
        EasyPlexMainPlayer serie = player(playFromRow(R.id.rvViewer, 1, 0, new LatestEpisodes[1]), "Annealing");
        serie.exoPlayer.seekTo(9_800L);
        serie.exoPlayer.play();
        assertNextPlays(serie, "Cullet");
    }

    private static EasyPlexMainPlayer player(Intent started, String episode) throws InterruptedException {
        EasyPlexMainPlayer player = Robolectric.buildActivity(EasyPlexMainPlayer.class, started).setup().get();
        assertTrue(TestBackend.waitFor(() -> player.exoPlayer != null && player.exoPlayer.getPlaybackState() == Player.STATE_READY));
        assertEquals(episode, ((PlayerController) player.getControls()).getEpisodeName());
        player.exoPlayer.pause();
        return player;
    }

    private static void assertNextPlays(EasyPlexMainPlayer player, String next) throws InterruptedException {
        BooleanSupplier nextPlays = () -> player.mediaSource != null && next.equals(player.mediaSource.episodeName);
        assertTrue(TestBackend.waitFor(nextPlays) || TestBackend.waitFor(nextPlays));
        assertEquals(player.mediaSource.url, player.exoPlayer.getCurrentMediaItem().localConfiguration.uri.toString());
    }
}
