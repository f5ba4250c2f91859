/*
 * Listens for IronSource rewarded video events on the episode screen. Only the reward event is
 * acted on: it passes the stored latest-episodes entry to the activity's onRewardEarned, and every
 * other event, including show failure and close, is ignored.
 */
package app.listeners2;

import com.dordalia.data.model.episode.LatestEpisodes;
import com.dordalia.ui.seriedetails.EpisodeDetailsActivity;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class RewardedVideoCallback implements RewardedVideoListener {

    public final LatestEpisodes episodes;
    public final EpisodeDetailsActivity activity;

    public RewardedVideoCallback(EpisodeDetailsActivity activity, LatestEpisodes episodes) {
        this.activity = activity;
        this.episodes = episodes;
    }

    @Override
    public void onRewardedVideoAdOpened() {}

    @Override
    public void onRewardedVideoAdStarted() {}

    @Override
    public void onRewardedVideoAdEnded() {}

    @Override
    public void onRewardedVideoAdRewarded(Placement placement) {
        // The placement argument is not read, so a reward from any placement leads to the same
        // call.
        activity.onRewardEarned(episodes);
    }

    @Override
    public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {}

    @Override
    public void onRewardedVideoAdClicked(Placement placement) {}

    @Override
    public void onRewardedVideoAdClosed() {}

    @Override
    public void onRewardedVideoAvailabilityChanged(boolean b) {}
}
