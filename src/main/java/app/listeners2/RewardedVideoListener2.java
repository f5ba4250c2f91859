/*
 * Appodeal rewarded-video callbacks that resume the stream flow only when the video finishes. With
 * rewarded true the link at linkIndex plays through the AdController; otherwise the episode's
 * stream list is shown on the controller's outer presenter. Every other event is ignored.
 */
package app.listeners2;

import com.appodeal.ads.RewardedVideoCallbacks;

import episodes.Episode;

public class RewardedVideoListener2 implements RewardedVideoCallbacks {

    public final SerieDetailsPresenter.AdController clickHandler;
    public final boolean rewarded;
    public final Episode serverGroup;
    public final int linkIndex;

    public RewardedVideoListener2(SerieDetailsPresenter.AdController clickHandler,
                                  boolean rewarded, Episode serverGroup, int linkIndex) {
        this.clickHandler = clickHandler;
        this.rewarded = rewarded;
        this.serverGroup = serverGroup;
        this.linkIndex = linkIndex;
    }

    @Override
    public void onRewardedVideoLoaded(boolean b) {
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
    public void onRewardedVideoFinished(double v, String s) {

        // Failure, close and expiry do nothing, so a video that never finishes opens neither
        // playback nor the stream list; both arguments of this callback are ignored.
        if (rewarded) {
            clickHandler.playStream(serverGroup, linkIndex);
        } else {
            SerieDetailsPresenter.showStreams(clickHandler.outer, serverGroup);
        }
    }

    @Override
    public void onRewardedVideoClosed(boolean b) {

    }

    @Override
    public void onRewardedVideoExpired() {

    }

    @Override
    public void onRewardedVideoClicked() {

    }
}
