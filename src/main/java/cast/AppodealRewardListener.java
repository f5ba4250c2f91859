/*
 * Holds the card's handler and the title's type and media until Appodeal reports that the video
 * finished. Every other callback is left empty.
 */
package cast;

import com.appodeal.ads.RewardedVideoCallbacks;
import com.dordalia.data.local.entity.Media;

/** Appodeal rewarded video before a featured title: opens the title when the video finishes. */
public class AppodealRewardListener implements RewardedVideoCallbacks {
    public final CastAdapter.CastMediaHandler handler;
    public final String type;
    public final Media media;

    public AppodealRewardListener(CastAdapter.CastMediaHandler handler, String type, Media media) {
        this.handler = handler;
        this.type = type;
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

    /**
     * The reward amount and name are not read; finishing is enough. A failed load or show, a close
     * before the end, or an expiry opens nothing.
     */
    @Override
    public void onRewardedVideoFinished(double amount, String name) {
        handler.openByType(type, media);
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
