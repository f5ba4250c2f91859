/*
 * Shows or hides a row's resume progress bar and time-remaining label from a Resume value
 * delivered through an RxJava Observer. The row holder and the episode are fixed at construction.
 * Only onNext acts; subscription, error and completion are ignored, so a failed lookup leaves the
 * row as it was.
 */
package app.ui.listeners;

import android.annotation.SuppressLint;

import com.dordalia.data.model.media.Resume;

import org.jetbrains.annotations.NotNull;

import checks.ResumeCheck;
import episodes.Episode;
import io.reactivex.Observer;
import app.util.ImageLoader;
import app.util.ResumeTimes;
import io.reactivex.disposables.Disposable;

public class AnimeEpisodeResumeObserver implements Observer<Object> {
    public final ItemActionHandler.ItemActionOwner holder;
    public final Episode media;

    public AnimeEpisodeResumeObserver(ItemActionHandler.ItemActionOwner itemActionOwner, Episode episode) {
        this.holder = itemActionOwner;
        this.media = episode;
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public void onError(@NotNull Throwable th) {
    }

    @Override
    public void onSubscribe(@NotNull Disposable disposable) {
    }

    @Override
    @SuppressLint({"TimberArgCount", "SetTextI18n"})
    public void onNext(@NotNull Object obj) {
        // The cast assumes the source emits only Resume objects; any other type throws
        // ClassCastException here.
        Resume resume = (Resume) obj;
        // The row stays hidden unless the resume names an episode and a position, ResumeCheck
        // matches it to this episode, and it was saved on this device. Visibility 8 is View.GONE.
        if (resume.getEpisodeId() == null || resume.getPosition() == null || !ResumeCheck.matchesEpisode(this.media, resume.getEpisodeId()) || !ImageLoader.getDeviceId(this.holder.outer.context).equals(resume.getDeviceId())) {
            this.holder.binding.resumeProgress.setProgress(0);
            this.holder.binding.resumeProgress.setVisibility(8);
            this.holder.binding.timeRemaining.setVisibility(8);
            return;
        }
        // Percent watched as a double: position 300 of duration 1200 gives 25.0, which the int
        // cast truncates to 25 for the bar. A zero duration gives Infinity or NaN, which the int
        // cast turns into Integer.MAX_VALUE or 0.
        double intValue = (((double) resume.getPosition().intValue()) * 100.0d) / ((double) resume.getDuration().intValue());
        this.holder.binding.resumeProgress.setVisibility(0);
        this.holder.binding.timeRemaining.setVisibility(0);
        this.holder.binding.resumeProgress.setProgress((int) intValue);
        this.holder.binding.timeRemaining.setText(ImageLoader.formatDuration(ResumeTimes.remaining(resume, resume.getDuration().intValue()), true));
    }

    @Override
    public void onComplete() {
    }
}
