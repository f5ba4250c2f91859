/*
 * Counts down to the next episode: each tick writes the remaining whole seconds into the up-next
 * label, and on finish it clicks the screen's next button as if the user had tapped it.
 */
package app.listeners2;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;

import com.dordalia.ui.seriedetails.EpisodeDetailsActivity;

public class NextEpisodeTimer extends CountDownTimer {

    public final EpisodeDetailsActivity activity;

    public NextEpisodeTimer(EpisodeDetailsActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.views
            .nextButton
            .performClick();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 4999 ms left shows "4 s".
        activity.views
            .upNextText
            .setText("Up Next in : " + millisUntilFinished / 1000L + " s");
    }
}
