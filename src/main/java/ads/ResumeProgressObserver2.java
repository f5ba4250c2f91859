/*
 * RxJava observer that takes the remote resume record of one episode row and either shows the
 * row's progress bar and remaining time or hides both. It is subscribed with main-thread delivery
 * by the episode list adapter, so it updates views directly; subscription, error and completion
 * need no handling here.
 */
package ads;

import android.annotation.SuppressLint;
import android.view.View;

import com.dordalia.data.model.media.Resume;

import org.jetbrains.annotations.NotNull;

import checks.ResumeCheck;
import episodes.Episode;
import app.util.ImageLoader;
import app.util.ResumeTimes;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public class ResumeProgressObserver2 implements Observer {
    public final EpisodeListAdapter.EpisodeViewHolder holder;
    public final Episode episode;

    public ResumeProgressObserver2(EpisodeListAdapter.EpisodeViewHolder holder,
        Episode episode) {
        this.holder = holder;
        this.episode = episode;
    }

    @Override
    public void onSubscribe(@NotNull Disposable d) {

    }

    @Override
    @SuppressLint("TimberArgCount")
    public void onNext(@NotNull Object resumes) {

        // The emitted item must be a Resume, or this cast throws ClassCastException.
        Resume resume = ((Resume) resumes);
        // Progress is shown only when the record has an id and a position, ResumeCheck matches it
        // to this episode, and its device id equals this device's, so a resume saved on another
        // device leaves the row hidden.
        if (resume.getTmdb() != null
            && resume.getResumePosition() != null
            && ResumeCheck
            .matches(episode, resume.getTmdb())
            && ImageLoader
            .getDeviceId(holder.adapter.context)
            .equals(resume.getDeviceId())) {
            // Worked example: a position of 1500 with a duration of 6000 gives 25.0, so the bar is
            // set to 25.
            double progress = resume.getResumePosition().intValue() * 100.0
                / resume.getDuration().intValue();
            holder.binding.resumeProgressBar.setVisibility(View.VISIBLE);
            holder.binding.remainingTime.setVisibility(View.VISIBLE);
            holder.binding.resumeProgressBar.setProgress((int) progress);
            holder.binding.remainingTime.setText(ImageLoader.formatDuration(
                ResumeTimes.remaining(resume, resume.getDuration().intValue()), true));
        } else {
            // The bar is reset to zero before hiding because rows are recycled and could otherwise
            // keep an earlier episode's progress.
            holder.binding.resumeProgressBar.setProgress(0);
            holder.binding.resumeProgressBar.setVisibility(View.GONE);
            holder.binding.remainingTime.setVisibility(View.GONE);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onError(@NotNull Throwable e) {
    }

    @Override
    public void onComplete() {

    }

}
