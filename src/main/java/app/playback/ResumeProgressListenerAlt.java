/*
 * RxJava observer that shows how far the signed-in user got in the current item. Each emitted
 * Resume first hides the progress container. If the entry matches, the container comes back with a
 * percentage bar and a remaining-time label. An error hides both views; subscription and
 * completion do nothing.
 */
package app.playback;

import android.annotation.SuppressLint;

import com.dordalia.data.model.media.Resume;

import org.jetbrains.annotations.NotNull;

import app.util.ImageLoader;
import app.util.TransportFactory;
import app.util.ResumeTimes;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public class ResumeProgressListenerAlt implements Observer {
    public final AdEvents.AdEventDetails owner;

    public ResumeProgressListenerAlt(AdEvents.AdEventDetails owner) {
        this.owner = owner;
    }

    @Override
    public void onSubscribe(@NotNull Disposable disposable) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public void onError(@NotNull Throwable error) {
        // 8 is View.GONE. Both the time label and the progress container are hidden.
        this.owner.binding.progressText.setVisibility(8);
        this.owner.binding.progressContainer.setVisibility(8);
    }

    @Override
    @SuppressLint({"TimberArgCount"})
    public void onNext(@NotNull Object value) {
        // The source must emit Resume objects; any other value type makes this cast throw.
        Resume resume = (Resume) value;
        // a previous item's progress goes; 8 is View.GONE
        this.owner.binding.progressContainer.setVisibility(8);
        // Only show progress for the signed-in user's resume entry of this item
        if (resume.getPosition() != null && this.owner.adEvents.userViewModel.getUser().getId() != null && TransportFactory.getItemCount(this.owner.adEvents.userViewModel) == resume.getId() && resume.getKey().equals(ImageLoader.getResumeKey(this.owner.adEvents.context))) {
            // Share watched in percent. For example, position 600 of duration 2400 gives 600 *
            // 100.0 / 2400 = 25.0, and the int cast on the bar makes it 25, dropping any fraction.
            double progress = resume.getPosition().intValue() * 100.0 / resume.getDuration().intValue();
            // 0 is View.VISIBLE; both views come back only when every check above passes.
            this.owner.binding.progressContainer.setVisibility(0);
            this.owner.binding.progressText.setVisibility(0);
            this.owner.binding.progressBar.setProgress((int) progress);
            // The label shows ResumeTimes.remaining for this duration, formatted by
            // ImageLoader.formatTime.
            this.owner.binding.progressText.setText(ImageLoader.formatTime(ResumeTimes.remaining(resume, resume.getDuration().intValue()), true));
        }

    }
}
