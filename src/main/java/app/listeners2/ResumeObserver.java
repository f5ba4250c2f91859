/*
 * Shows or hides an episode's resume progress from a Resume response. The progress bar and
 * remaining time appear only when the response has a media id and a position, that id matches the
 * episode, and the device id equals this device's. Otherwise both are hidden and the bar is reset
 * to zero, so a stale value never shows for another episode.
 */
package app.listeners2;

import android.annotation.SuppressLint;
import android.view.View;

import com.dordalia.data.model.media.Resume;

import org.jetbrains.annotations.NotNull;

import app.util.ImageLoader;
import checks.ResumeCheck;
import episodes.Episode;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public class ResumeObserver implements Observer {

    public final DownloadController.InterstitialAdTask owner;
    public final Episode series;

    public ResumeObserver(DownloadController.InterstitialAdTask owner, Episode series) {
        this.owner = owner;
        this.series = series;
    }

    @Override
    public void onSubscribe(@NotNull Disposable d) {

    }

    @Override
    @SuppressLint({"TimberArgCount", "SetTextI18n"})
    public void onNext(@NotNull Object t) {
        Resume response = (Resume) t;
        if (!(response.getMediaId() == null || response.getPosition() == null) && ResumeCheck.matches(series, response.getMediaId())
                && ImageLoader.getDeviceId(owner.controller.context).equals(response.getDeviceId())) {
            // For example, position 600 of duration 2400 gives 25.0, shown as 25. The int cast
            // drops any fraction.
            double percentage = response.getPosition() * 100.0 / response.getDuration();
            owner.binding.resumeProgressBar.setVisibility(View.VISIBLE);
            owner.binding.resumeProgressBar.setProgress((int) percentage);
            // The remaining time is duration minus position, 1800 in the example above, formatted
            // by ImageLoader.
            owner.binding.timeRemaining.setText(ImageLoader.formatTime(response.getDuration() - response.getPosition(), true));
            owner.binding.timeRemaining.setVisibility(View.VISIBLE);
        } else {
            owner.binding.resumeProgressBar.setProgress(0);
            owner.binding.resumeProgressBar.setVisibility(View.GONE);
            owner.binding.timeRemaining.setVisibility(View.GONE);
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
