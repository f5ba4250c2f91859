/*
 * IronSource rewarded-video listener that unlocks one episode. Only the rewarded event acts,
 * handing the held episode to the controller's grantReward. Opening, closing, availability, start,
 * end, show failures and clicks are ignored, so a closed or failed ad grants nothing.
 */
package app.ui.handlers;

import com.dordalia.data.model.episode.LatestEpisodes;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class RewardedEpisodeListener implements RewardedVideoListener {

    public final ViewerFragment.AdController host;
    public final LatestEpisodes episode;

    public RewardedEpisodeListener(ViewerFragment.AdController host, LatestEpisodes episode) {
        this.host = host;
        this.episode = episode;
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoAdClosed() {

    }

    @Override
    public void onRewardedVideoAvailabilityChanged(boolean b) {

    }

    @Override
    public void onRewardedVideoAdStarted() {

    }

    @Override
    public void onRewardedVideoAdEnded() {

    }

    @Override
    public void onRewardedVideoAdRewarded(Placement placement) {
        // Unlike AdPlayCallback, no link position is passed and no next ad is loaded.
        host.grantReward(episode);
    }

    @Override
    public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {

    }

    @Override
    public void onRewardedVideoAdClicked(Placement placement) {

    }
}
