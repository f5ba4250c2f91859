/*
 * Shows or hides the series page's resume bar from one Resume value. onNext shows the progress bar
 * and time remaining only when the entry matches the given history's tmdb id and the saved
 * profile. Otherwise it hides all three resume views and resets progress to zero. Subscription,
 * errors and completion are ignored.
 */
package app.listeners2;

import android.annotation.SuppressLint;
import android.view.View;

import com.dordalia.data.local.entity.History;
import com.dordalia.data.model.media.Resume;
import com.dordalia.ui.seriedetails.SerieDetailsActivity;

import org.jetbrains.annotations.NotNull;

import app.util.ImageLoader;
import app.util.ResumeTimes;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public class ResumeProgressObserver2 implements Observer<Resume> {

    public final SerieDetailsActivity activity;
    public final History history;

    public ResumeProgressObserver2(SerieDetailsActivity activity, History history) {
        this.activity = activity;
        this.history = history;
    }

    @SuppressLint({"TimberArgCount", "SetTextI18n"})
    @Override
    public void onNext(@NotNull Resume resume) {
        String validate = resume.getTmdbId();
        Integer resumePosition = resume.getResumePosition();

        // The null checks come first so equals is never reached with a null id or position; the
        // profile id read from saved settings must also equal the resume's profile id.
        if (validate != null && resumePosition != null && validate.equals(history.tmdbId)
                && ImageLoader.getSavedProfileId(activity).equals(resume.getProfileId())) {

            // Percent of the run time watched: position 1500 in a duration of 6000 gives 1500 *
            // 100.0 / 6000 = 25.0, set as progress 25 once the cast drops the fraction.
            double percentage = resume.getResumePosition().intValue() * 100.0 / resume.getMovieDuration().intValue();

            activity.binding.resumeLayout.setVisibility(View.VISIBLE);
            activity.binding.resumeProgressBar.setVisibility(View.VISIBLE);
            activity.binding.timeRemaining.setVisibility(View.VISIBLE);
            activity.binding.resumeProgressBar.setProgress((int) percentage);
            activity.binding.timeRemaining.setText(ImageLoader.formatDuration(
                    ResumeTimes.remaining(resume, resume.getMovieDuration().intValue()), true));
        } else {
            activity.binding.resumeProgressBar.setProgress(0);
            activity.binding.resumeProgressBar.setVisibility(View.GONE);
            activity.binding.timeRemaining.setVisibility(View.GONE);
            activity.binding.resumeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSubscribe(@NotNull Disposable disposable) {

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onError(@NotNull Throwable throwable) {

    }

    @Override
    public void onComplete() {

    }
}
