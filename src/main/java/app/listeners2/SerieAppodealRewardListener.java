/*
 * Rewarded-video callbacks for the series details screen. When a video finishes, they hand the
 * stored history entry and media to the activity's continueAfterAd. Load, show, failure, close,
 * expiry and click events do nothing, and no next video is requested here.
 */
package app.listeners2;

import com.appodeal.ads.RewardedVideoCallbacks;
import com.dordalia.data.local.entity.History;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.seriedetails.SerieDetailsActivity;

public class SerieAppodealRewardListener implements RewardedVideoCallbacks {

    public final SerieDetailsActivity activity;
    public final History history;
    public final Media media;

    public SerieAppodealRewardListener(
            SerieDetailsActivity activity,
            History history,
            Media media
    ) {

        this.activity = activity;
        this.history = history;
        this.media = media;
    }

    @Override
    public void onRewardedVideoLoaded(boolean isPrecache) {

    }

    @Override
    public void onRewardedVideoFailedToLoad() {

    }

    @Override
    public void onRewardedVideoShown() {

    }

    @Override
    public void onRewardedVideoShowFailed() {

    }

    @Override
    public void onRewardedVideoFinished(double amount, String name) {
        // The reward amount and name are not checked, so any finished video continues the action.
        activity.continueAfterAd(history, media);

    }

    @Override
    public void onRewardedVideoClosed(boolean finished) {

    }

    @Override
    public void onRewardedVideoExpired() {

    }

    @Override
    public void onRewardedVideoClicked() {

    }
}
