package timers;

import android.os.CountDownTimer;

import com.dordalia.ui.moviedetails.MovieNotificationLaunchActivity;

/**
 * The countdown of the movie screen opened from a notification: when it runs out the movie
 * plays.
 */
public class MovieCountDownTimer extends CountDownTimer {
    public final MovieNotificationLaunchActivity activity;

    public MovieCountDownTimer(MovieNotificationLaunchActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        activity.playMedia(activity.media);
    }
}
