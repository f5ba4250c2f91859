package app.player.callbacks;

import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

import org.jetbrains.annotations.NotNull;

import media.Episode;
import player.controls.PlayerController;
import ri.j_2;
import si.b_2;
import responses.CommentsResponse;

/**
 * Handles the episode list reply: plays the entry after the current position, or leaves the player
 * when there is nothing more to play.
 */
public class PlaylistNextCallback implements j_2 {
    public final EasyPlexMainPlayer player;

    public PlaylistNextCallback(EasyPlexMainPlayer player) {
        this.player = player;
    }

    @Override
    public void b(@NotNull b_2 d) {

    }

    @Override
    public void c(@NotNull Object o) {
        CommentsResponse episodes = (CommentsResponse) o;
        // Leave the player on the last episode or when the serie does not match
        if (((PlayerController) player.getPlayerController()).episodePosition.c == episodes.getData().size() - 1
                || !((PlayerController) player.getPlayerController()).getSerieId().equals(((Episode) episodes.getData().get(((PlayerController) player.getPlayerController()).episodePosition.c)).getSerieId())) {
            // Leaving on the last position also stops the position + 1 below from reading past the
            // end of the list.
            player.onBackPressed();
            return;
        }

        // Play the next episode
        EasyPlexMainPlayer.playEpisodeWithChecks(player, episodes, ((PlayerController) player.getPlayerController()).episodePosition.c + 1);
    }

    @Override
    public void a(@NotNull Throwable e) {
        // Any failed request also leaves the player.
        player.onBackPressed();
    }

    @Override
    public void onComplete() {

    }
}
