/*
 * Updates the mini player's resume widgets each time a resume record is delivered. A record that
 * has an episode ID and position, matches this episode and was saved on this device shows the
 * watched percentage and remaining time. A null record, or any record failing those checks, hides
 * the bar, time text and both layouts and resets progress to 0.
 */
package app.listeners2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.dordalia.data.model.media.Resume;

import java.util.Objects;

import episodes.Episode;
import checks.ResumeCheck;
import app.util.ImageLoader;
import app.util.ResumeTimes;

public final class ResumeProgressObserver implements Observer<Object> {

    public final DownloadController.InterstitialAdTask holder;
    public final Episode episode;
    public final ProgressBar progressBar;
    public final LinearLayout progressContainer;
    public final TextView timeText;
    public final LinearLayout resumeLayout;

    /**
     * The value is cast to Resume, so the observed source must emit Resume instances or null.
     */
    @Override
    public final void onChanged(Object resume) {
        DownloadController.InterstitialAdTask interstitialAdTask = this.holder;
        Episode episode2 = this.episode;
        ProgressBar progressBar = this.progressBar;
        LinearLayout progressContainer = this.progressContainer;
        TextView timeText = this.timeText;
        LinearLayout resumeLayout = this.resumeLayout;
        Resume resume2 = (Resume) resume;
        Objects.requireNonNull(interstitialAdTask);
        if (resume2 != null) {
            // The checks run left to right, so the two null tests protect the later calls. The
            // device test compares this device's ID with the one stored in the record, so progress
            // saved on another device is not shown here.
            if (resume2.getEpisodeId() == null || resume2.getResumePosition() == null || !ResumeCheck.matches(episode2, resume2.getEpisodeId()) || !ImageLoader.getDeviceId(interstitialAdTask.controller.context).equals(resume2.getDeviceId())) {
                progressBar.setProgress(0);
                progressBar.setVisibility(View.GONE);
                timeText.setVisibility(View.GONE);
                progressContainer.setVisibility(View.GONE);
                resumeLayout.setVisibility(View.GONE);
                return;
            }
            // Watched percentage is position * 100.0 / duration, e.g. 1200 of 2400 gives 50.0,
            // cast to 50 for the bar. A null duration throws NullPointerException. A zero duration
            // gives Infinity or NaN, which the int cast turns into Integer.MAX_VALUE or 0.
            double intValue = resume2.getResumePosition().intValue() * 100.0 / resume2.getDuration().intValue();
            progressBar.setVisibility(View.VISIBLE);
            progressContainer.setVisibility(View.VISIBLE);
            progressBar.setProgress((int) intValue);
            timeText.setText(ImageLoader.formatTime(ResumeTimes.remaining(resume2, resume2.getDuration().intValue()), true));
            timeText.setVisibility(View.VISIBLE);
            resumeLayout.setVisibility(View.VISIBLE);
        } else {
            // A null record hides the same widgets as a mismatched one.
            progressBar.setProgress(0);
            progressBar.setVisibility(View.GONE);
            progressContainer.setVisibility(View.GONE);
            timeText.setVisibility(View.GONE);
            resumeLayout.setVisibility(View.GONE);
        }
    }

    public ResumeProgressObserver(DownloadController.InterstitialAdTask interstitialAdTask, Episode episode2, ProgressBar progressBar, LinearLayout linearLayout, TextView textView, LinearLayout linearLayout2) {
        this.holder = interstitialAdTask;
        this.episode = episode2;
        this.progressBar = progressBar;
        this.progressContainer = linearLayout;
        this.timeText = textView;
        this.resumeLayout = linearLayout2;
    }
}
