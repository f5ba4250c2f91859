/*
 * Starts the stored episode at its stored position through the controller once the rewarded ad
 * grants its reward. The episode, position and controller are all fixed at construction, and
 * nothing else is done with the reward item.
 */
package app.ui.handlers;

import com.dordalia.data.model.episode.LatestEpisodes;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class EpisodeRewardListener implements OnUserEarnedRewardListener {
    public final ViewerFragment.AdController controller;
    public final LatestEpisodes episode;
    public final int position;

    public EpisodeRewardListener(ViewerFragment.AdController adController, LatestEpisodes latestEpisodes, int position) {
        this.controller = adController;
        this.episode = latestEpisodes;
        this.position = position;
    }

    @Override // com.google.android.gms.ads.OnUserEarnedRewardListener
    public final void onUserEarnedReward(RewardItem rewardItem) {
        this.controller.startEpisode(this.episode, this.position);
    }
}
