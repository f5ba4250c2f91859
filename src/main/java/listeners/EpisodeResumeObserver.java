package listeners;

import android.view.View;

import androidx.lifecycle.Observer;

import com.dordalia.data.model.media.Resume;

import ads.EpisodeListAdapter;
import checks.ResumeCheck;
import episodes.Episode;
import app.util.ImageLoader;
import app.util.ResumeTimes;

/**
 * Shows resume progress for one episode row from the locally stored resume record.
 */
public final class EpisodeResumeObserver implements Observer<Resume> {
    public final int kind;
    public final EpisodeListAdapter.EpisodeViewHolder holder;
    public final Episode episode;

    public EpisodeResumeObserver(EpisodeListAdapter.EpisodeViewHolder holder, Episode episode, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.episode = episode;
    }

    @Override
    public void onChanged(Resume resume) {
        // Progress shows only when the record belongs to this episode and was saved on this
        // device. Otherwise the bar is reset to 0 and both views are hidden.
        if (resume != null && resume.getTmdb() != null && resume.getResumePosition() != null
            && ResumeCheck.matches(episode, resume.getTmdb())
            && ImageLoader.getDeviceId(holder.adapter.context).equals(resume.getDeviceId())) {
            double progress = resume.getResumePosition().intValue() * 100.0
                / resume.getDuration().intValue();
            holder.binding.resumeProgressBar.setVisibility(View.VISIBLE);
            holder.binding.remainingTime.setVisibility(View.VISIBLE);
            holder.binding.resumeProgressBar.setProgress((int) progress);
            holder.binding.remainingTime.setText(ImageLoader.formatDuration(
                ResumeTimes.remaining(resume, resume.getDuration().intValue()), true));
        } else {
            holder.binding.resumeProgressBar.setProgress(0);
            holder.binding.resumeProgressBar.setVisibility(View.GONE);
            holder.binding.remainingTime.setVisibility(View.GONE);
        }
    }
}
