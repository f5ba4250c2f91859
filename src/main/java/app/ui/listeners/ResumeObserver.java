/*
 * Shows or hides the resume block on the anime details screen for each Resume value received from
 * an RxJava stream. The block appears only when the Resume has a media id and a position, the
 * media id equals the stored History's, and its device id equals this device's id from
 * ImageLoader. In every other case the progress is reset and all four views are hidden.
 * Subscription, errors and completion do nothing, so the views keep their last state.
 */
package app.ui.listeners;

import android.annotation.SuppressLint;

import com.dordalia.data.local.entity.History;
import com.dordalia.data.model.media.Resume;
import com.dordalia.ui.animes.AnimeDetailsActivity;

import org.jetbrains.annotations.NotNull;

import app.util.ImageLoader;
import app.util.ResumeTimes;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ResumeObserver implements Observer {
    public final AnimeDetailsActivity activity;
    
    public final History history;
    
    public ResumeObserver(final AnimeDetailsActivity activity, final History history) {
        this.activity = activity;
        this.history = history;
    }
    
    @SuppressLint({ "TimberArgCount" })
    @Override
    public void onNext(@NotNull final Object o) {
        final Resume resume = (Resume)o;
        if (resume.getMediaId() != null && resume.getResumePosition() != null && resume.getMediaId().equals(this.history.mediaId) && ImageLoader.getDeviceId(this.activity).equals(resume.getDeviceId())) {
            // Percent watched: position 1800 of duration 3600 gives 50.0, which is cast to
            // progress 50.
            final double progress = resume.getResumePosition() * 100.0 / resume.getMovieDuration();
            // Here 0 is View.VISIBLE, and 8 in the else branch is View.GONE.
            this.activity.binding.resumeLayout.setVisibility(0);
            this.activity.binding.resumeProgressBar.setVisibility(0);
            this.activity.binding.resumeProgressBar.setProgress((int)progress);
            this.activity.binding.timeRemaining.setVisibility(0);
            // The remaining time from ResumeTimes is formatted by formatTime with the flag true.
            this.activity.binding.timeRemaining.setText(ImageLoader.formatTime(ResumeTimes.remaining(resume, resume.getMovieDuration()), true));
        }
        else {
            this.activity.binding.resumeProgressBar.setProgress(0);
            this.activity.binding.resumeProgressBar.setVisibility(8);
            this.activity.binding.timeRemaining.setVisibility(8);
            this.activity.binding.resumeLayout.setVisibility(8);
        }
    }
    
    @Override
    public void onSubscribe(@NotNull final Disposable disposable) {
    }
    
    @SuppressLint({ "ClickableViewAccessibility" })
    @Override
    public void onError(@NotNull final Throwable t) {
    }
    
    @Override
    public void onComplete() {
    }
}
