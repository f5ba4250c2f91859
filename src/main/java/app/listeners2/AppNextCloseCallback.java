/*
 * Resumes the episode action an AppNext ad interrupted once the ad is closed. The flag captured at
 * construction decides the next step. When it is set, the episode and its list position go back to
 * the holder task. Otherwise the episode plays at once through the task's controller.
 */
package app.listeners2;

import com.appnext.core.callbacks.OnAdClosed;

import episodes.Episode;

public final class AppNextCloseCallback implements OnAdClosed {
    public final DownloadController.InterstitialAdTask holder;
    public final boolean showAd;
    public final Episode episode;
    public final int position;

    @Override
    public final void onAdClosed() {
        DownloadController.InterstitialAdTask interstitialAdTask = this.holder;
        boolean z = this.showAd;
        Episode episode2 = this.episode;
        int i = this.position;
        // With the flag set, the holder task decides what happens to the episode at this position.
        // Without it, playback starts immediately and the position is not used.
        if (z) {
            interstitialAdTask.handleEpisode(episode2, i);
        } else {
            DownloadController.playEpisode(interstitialAdTask.controller, episode2);
        }
    }

    public AppNextCloseCallback(DownloadController.InterstitialAdTask interstitialAdTask, boolean z, Episode episode2, int i) {
        this.holder = interstitialAdTask;
        this.showAd = z;
        this.episode = episode2;
        this.position = i;
    }
}
