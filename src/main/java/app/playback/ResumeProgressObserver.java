/*
 * Fills the resume bar on the details screen from the Resume entry that an RxJava stream emits.
 * onNext first hides the bar. It then shows it with the percent watched and the remaining time,
 * but only when the entry has a position, a user id is present, and the entry's user and device
 * match the current ones.
 */
package app.playback;

import android.annotation.SuppressLint;
import android.view.View;

import com.dordalia.data.model.media.Resume;

import org.jetbrains.annotations.NotNull;

import app.util.ImageLoader;
import app.playback.AdEvents.AdEventDetails;
import app.util.TransportFactory;
import app.util.ResumeTimes;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

/**
 * Shows resume progress for the emitted Resume entry. On error, or for another user's or device's
 * entry, the progress is hidden.
 */
public class ResumeProgressObserver implements Observer {
    public final AdEventDetails owner;

    public ResumeProgressObserver(AdEventDetails details) {
        this.owner = details;
    }


    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(@NotNull Disposable disposable) {

    }

    @SuppressLint("TimberArgCount")
    @Override
    public void onNext(@NotNull Object resume) {
        // An emission that is not a Resume fails here with ClassCastException.
        Resume resumeModel = ((Resume) resume);
        // a previous item's progress goes
        owner.binding.resumeLayout.setVisibility(View.GONE);
        // Progress is only shown for the signed-in user on this device
        if (resumeModel.getPosition() != null && owner.events.authManager.getUserInfo().getId() != null) {
            // The entry's user id must equal what TransportFactory.getItemCount returns for the
            // auth manager, and its device id must equal ImageLoader.getDeviceId for this context.
            if (TransportFactory.getItemCount(owner.events.authManager) == resumeModel.getUserId() &&
                    resumeModel.getDeviceId().equals(ImageLoader.getDeviceId(owner.events.context))) {
                // Multiplying by 100.0 first makes the division floating-point. For example,
                // position 300 of duration 1200 gives 30000.0 / 1200 = 25.0, which the int cast
                // below turns into 25.
                double per = resumeModel.getPosition().intValue() * 100.0;
                per = per / resumeModel.getDuration().intValue();
                owner.binding.resumeLayout.setVisibility(View.VISIBLE);
                owner.binding.timeRemaining.setVisibility(View.VISIBLE);
                owner.binding.resumeProgressBar.setProgress((int) per);
                // onNext makes timeRemaining visible but never hides it; only onError sets it
                // GONE.
                owner.binding.timeRemaining.setText(ImageLoader.formatTime(ResumeTimes.remaining(resumeModel, resumeModel.getDuration().intValue()), true));
            }
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onError(@NotNull Throwable throwable) {
        owner.binding.timeRemaining.setVisibility(View.GONE);
        owner.binding.resumeLayout.setVisibility(View.GONE);
    }
}
