/*
 * Shows or hides an episode row's resume progress each time the observed resume value changes. The
 * bar, its layout, the remaining-time text and the label appear only when the resume is non-null,
 * has a media id and a position, matches the episode through ResumeCheck.matches, and was saved on
 * this device. Every other case resets the bar to 0 and hides all four views.
 */
package app.ui.listeners;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.dordalia.data.model.media.Resume;

import checks.ResumeCheck;
import episodes.Episode;
import app.util.ImageLoader;

import java.util.Objects;

public final class ResumeProgressObserver implements Observer<Object> {
    public final ItemActionHandler.ItemActionOwner host;
    public final Episode source;
    public final ProgressBar progressBar;
    public final LinearLayout progressLayout;
    public final TextView timeText;
    public final LinearLayout labelLayout;

    public ResumeProgressObserver(ItemActionHandler.ItemActionOwner host, Episode source, ProgressBar progressBar,
                                  LinearLayout progressLayout, TextView timeText, LinearLayout labelLayout) {
        this.host = host;
        this.source = source;
        this.progressBar = progressBar;
        this.progressLayout = progressLayout;
        this.timeText = timeText;
        this.labelLayout = labelLayout;
    }

    @Override
    public final void onChanged(Object value) {
        ItemActionHandler.ItemActionOwner owner = host;
        Episode group = source;
        ProgressBar bar = progressBar;
        LinearLayout layout = progressLayout;
        TextView text = timeText;
        LinearLayout label = labelLayout;
        Resume resume = (Resume) value;
        Objects.requireNonNull(owner);
        if (resume != null) {
            // The device id check keeps a position saved on another device from showing here.
            if (!(resume.getMediaId() == null || resume.getResumePosition() == null || !ResumeCheck.matches(group, resume.getMediaId()) || !ImageLoader.getDeviceId(owner.outer.context).equals(resume.getDeviceId()))) {
                // Percent watched: a position of 300 and a duration of 1200 give 300 * 100 / 1200
                // = 25.0, and the cast below truncates it to 25.
                double intValue = (((double) resume.getResumePosition().intValue()) * 100.0d) / ((double) resume.getDuration().intValue());
                // 0 is View.VISIBLE; 8 further down is View.GONE, which also frees the views'
                // layout space.
                bar.setVisibility(0);
                layout.setVisibility(0);
                bar.setProgress((int) intValue);
                // remaining time = duration - resume position
                text.setText(ImageLoader.formatDuration(resume.getDuration().intValue() - resume.getResumePosition().intValue(), true));
                text.setVisibility(0);
                label.setVisibility(0);
                return;
            }
            bar.setProgress(0);
            bar.setVisibility(8);
            text.setVisibility(8);
            layout.setVisibility(8);
            label.setVisibility(8);
        } else {
            bar.setProgress(0);
            bar.setVisibility(8);
            layout.setVisibility(8);
            text.setVisibility(8);
            label.setVisibility(8);
        }
    }
}
