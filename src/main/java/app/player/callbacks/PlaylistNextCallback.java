/*
 * An RxJava observer that, given the fetched episode list, either advances to the next episode
 * through playEpisodeWithChecks or leaves the player. It reads the current position and serie id
 * from the player's controller, and a stream error also leaves.
 */
package app.player.callbacks;

import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

import org.jetbrains.annotations.NotNull;

import episodes.Episode;
import player.controls.PlayerController;
import responses.CommentsResponse;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public class PlaylistNextCallback implements Observer {
    public final EasyPlexMainPlayer player;

    public PlaylistNextCallback(EasyPlexMainPlayer player) {
        this.player = player;
    }

    @Override
    public void onSubscribe(@NotNull Disposable d) {

    }

    @Override
    public void onNext(@NotNull Object o) {
        // The serie check looks at the episode at the current position, not the next one, so that
        // position must be a valid index. Example: with 10 episodes, position 4 and a matching
        // serie id plays index 5, while position 9 backs out.
        CommentsResponse episodes = (CommentsResponse) o;
        // Leave the player on the last episode or when the serie does not match
        if (((PlayerController) player.getPlayerController()).episodePosition.get() == episodes.getData().size() - 1
                || !((PlayerController) player.getPlayerController()).getSerieId().equals(((Episode) episodes.getData().get(((PlayerController) player.getPlayerController()).episodePosition.get())).getSerieId())) {
            player.onBackPressed();
            return;
        }

        // Play the next episode
        EasyPlexMainPlayer.playEpisodeWithChecks(player, episodes, ((PlayerController) player.getPlayerController()).episodePosition.get() + 1);
    }

    @Override
    public void onError(@NotNull Throwable e) {
        player.onBackPressed();
    }

    @Override
    public void onComplete() {

    }
}
