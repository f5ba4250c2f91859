/*
 * Receives the season's episode list and either schedules the next episode or leaves the player.
 * If the stored episode counter equals the last index of the list, or the request fails, it calls
 * onBackPressed. Otherwise it finds the playing episode by id and starts a countdown toward the
 * following one.
 */
package app.player.callbacks;

import episodes.Episode;
import responses.CommentsResponse;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import player.controls.PlayerController;

import org.jetbrains.annotations.NotNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public
class PlaybackObserver implements Observer {
    public final
    EasyPlexMainPlayer player;

    public
    PlaybackObserver(EasyPlexMainPlayer player) {
        this.player = player;
    }

    @Override
    public
    void onSubscribe(@NotNull Disposable disposable) {

    }

    @Override
    public
    void onError (@NotNull Throwable throwable) {
        this.player.onBackPressed();
    }

    @Override
    public
    void onComplete () {

    }

    @Override
    public
    void onNext(@NotNull Object result) {
        CommentsResponse upNextEpisodes = (CommentsResponse) result;
        // With 5 episodes the last index is 4, so a counter of 4 leaves the player instead of
        // scheduling.
        if (((PlayerController) (this.player.getPlayerController())).episodeCounter.get() != upNextEpisodes.getData().size() - 1) {
            for (int index = 0; index < upNextEpisodes.getData().size(); ++index) {
                // getVideoFormat is parsed as the current episode id, and a non-numeric value
                // throws NumberFormatException.
                if (Integer.parseInt(((PlayerController) (this.player.getPlayerController())).getVideoFormat()) == ((Episode) upNextEpisodes.getData().get(index)).getId().intValue()) {
                    // The delay setting is multiplied by 1000, so 10 becomes 10000 ms with one
                    // tick per second; index + 1 is the next episode's position.
                    this.player.countDownTimer = new UpNextCountDownTimer(this, 1000L * this.player.settings.getSettings().getNextEpisodeDelay(), 1000L, upNextEpisodes, index + 1).start();
                }
            }
        } else {
            this.player.onBackPressed();
        }
    }
}
