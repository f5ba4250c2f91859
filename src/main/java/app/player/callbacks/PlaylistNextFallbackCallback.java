/*
 * Makes the same decision as the regular next-episode callback but advances through
 * playAnimeEpisodeWithChecks. The player backs out on the last episode, on a serie mismatch at the
 * current position, or on a stream error.
 */
package app.player.callbacks;

import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

import org.jetbrains.annotations.NotNull;

import episodes.Episode;
import player.controls.PlayerController;
import responses.CommentsResponse;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public class PlaylistNextFallbackCallback implements Observer {
    public final EasyPlexMainPlayer player;

    public PlaylistNextFallbackCallback(EasyPlexMainPlayer player) {
        this.player = player;
    }

    @Override
    public void onSubscribe(@NotNull Disposable d) {

    }

    @Override
    public void onNext(@NotNull Object o) {
        CommentsResponse episodes = (CommentsResponse) o;
        // Example: with 6 episodes, position 5 is the last index and backs out, while position 2
        // with the same serie id moves to index 3. The current position must also be a valid index
        // of the list for the serie check.
        if (((PlayerController) player.getPlayerController()).episodePosition.get() == episodes.getData().size() - 1
                || !((PlayerController) player.getPlayerController()).getSerieId().equals(((Episode) episodes.getData().get(((PlayerController) player.getPlayerController()).episodePosition.get())).getSerieId())) {
            player.onBackPressed();
            return;
        }

        // Play the next episode
        EasyPlexMainPlayer.playAnimeEpisodeWithChecks(player, episodes, ((PlayerController) player.getPlayerController()).episodePosition.get() + 1);
    }

    @Override
    public void onError(@NotNull Throwable e) {
        player.onBackPressed();
    }

    @Override
    public void onComplete() {

    }
}
