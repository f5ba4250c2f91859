/*
 * RxJava observer that, for each emitted Media, starts a MediaCountDownTimer and stores it as the
 * player's countDownTimer. The timer lasts the settings' next-episode timer in seconds and ticks
 * every second. Subscribe, complete and error do nothing.
 */
package app.player.callbacks;

import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

import org.jetbrains.annotations.NotNull;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class PlayerMediaCallback implements Observer {

    public final EasyPlexMainPlayer player;

    public PlayerMediaCallback(EasyPlexMainPlayer player) {
        this.player = player;
    }

    @Override
    public void onSubscribe(@NotNull Disposable d) {

    }

    @Override
    public void onNext(@NotNull Object item) {


        // A setting of 10 gives a 10000 ms countdown with a tick every 1000 ms.
        MediaCountDownTimer player = new MediaCountDownTimer(this, 1000L * this.player.settingsManager.getSettings().getNextEpisodeTimer(), 1000L, (Media) item);
        player.start();
        this.player.countDownTimer = player;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(@NotNull Throwable e) {

    }
}
