/*
 * Runs when the user earns a rewarded ad's reward and continues the action that the ad was gating,
 * choosing the route by castMode.
 */
package app.ui.listeners;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import episodes.Episode;

public final class RewardEarnedListener implements OnUserEarnedRewardListener {
    public final ItemActionHandler.ItemActionOwner host;
    public final boolean castMode;
    public final Episode media;
    public final int position;

    public RewardEarnedListener(ItemActionHandler.ItemActionOwner host, boolean castMode, Episode media,int position)
    {
        this.host = host;
        this.castMode = castMode;
        this.media = media;
        this.position = position;
    }
    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        ItemActionHandler.ItemActionOwner x = this.host;
        boolean playAfterReward = this.castMode;
        Episode item = this.media;
        int position = this.position;
        // When castMode is true, the episode and position go back to the host through
        // onRewardEarned; when it is false, playback goes through
        // ItemActionHandler.playAfterReward with the host's handler, and position is not used.
        if (playAfterReward) {
            x.onRewardEarned(item,position);
        }else {
            ItemActionHandler.playAfterReward(x.handler, item);
        }
    }
}
