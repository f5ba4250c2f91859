/*
 * Appodeal rewarded-video callback that resumes playback once the ad has been watched to the end.
 * Only onRewardedVideoFinished acts: it hands the History given at construction to the owner's
 * playAfterAd. Load, show, failure, close, expiry and click events do nothing, so an ad that fails
 * or is closed early never starts playback from here.
 */
package app.playback;

import com.appodeal.ads.RewardedVideoCallbacks;
import com.dordalia.data.local.entity.History;

import app.playback.AdEvents.AdEventDetails;

public class AppodealRewardListener implements RewardedVideoCallbacks {
    public final AdEventDetails owner;
    public final History history;

    public AppodealRewardListener(AdEventDetails owner, History history) {
        this.owner = owner;
        this.history = history;
    }

    @Override
    public void onRewardedVideoLoaded(boolean b) { }

    @Override
    public void onRewardedVideoFailedToLoad() { }

    @Override
    public void onRewardedVideoShown() { }

    @Override
    public void onRewardedVideoShowFailed() { }

    @Override
    public void onRewardedVideoFinished(double v, String s) {
        owner.playAfterAd(history);
    }

    @Override
    public void onRewardedVideoClosed(boolean b) { }

    @Override
    public void onRewardedVideoExpired() { }

    @Override
    public void onRewardedVideoClicked() { }
}
