/*
 * Runs when the user earns a reward from a Google Mobile Ads rewarded ad, and continues the stream
 * flow the ad interrupted. When rewarded is true it plays the link at linkIndex through the
 * AdController. Otherwise it reopens the stream list for the episode on the controller's outer
 * presenter.
 */
package app.listeners2;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import episodes.Episode;

public final class RewardEarnedListener implements OnUserEarnedRewardListener {
    public final SerieDetailsPresenter.AdController clickHandler;

    public final boolean rewarded;

    public final Episode serverGroup;

    public final int linkIndex;

    @Override
    public final void onUserEarnedReward(
            RewardItem item) {
        SerieDetailsPresenter.AdController controller = this.clickHandler;
        boolean rewarded = this.rewarded;
        Episode episode = this.serverGroup;
        int index = this.linkIndex;
        // rewarded is fixed at construction; the RewardItem's type and amount are never read.
        if (rewarded) {
            controller.playStream(episode, index);
        } else {
            SerieDetailsPresenter.showStreams(controller.outer, episode);
        }
    }

    public RewardEarnedListener(SerieDetailsPresenter.AdController clickHandler, boolean rewarded,
                                Episode serverGroup, int linkIndex) {
        this.clickHandler = clickHandler;
        this.rewarded = rewarded;
        this.serverGroup = serverGroup;
        this.linkIndex = linkIndex;
    }
}
