/*
 * Receives IronSource rewarded-video events for one episode row. Only the rewarded event does
 * anything. It passes the stored episode and position to the controller's onRewardGranted and then
 * starts loading the next rewarded video. Every other callback is empty, so a failed show or an
 * early close grants nothing.
 */
package app.ui.handlers;

import com.dordalia.data.model.episode.LatestEpisodes;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class RewardedAdListener implements RewardedVideoListener {
    @Override
    public void onRewardedVideoAdShowFailed(IronSourceError error) {

    }

    @Override
    public void onRewardedVideoAdClosed() {

    }

    @Override
    public void onRewardedVideoAvailabilityChanged(boolean available) {

    }

    @Override
    public void onRewardedVideoAdRewarded(Placement placement) {
        // The reward is granted before the next video is requested, so the row opens even if that
        // load fails.
        adapter.onRewardGranted(episodes,position);
        /// calling load rewarded video
        IronSource.loadRewardedVideo();
    }

    @Override
    public void onRewardedVideoAdClicked(Placement placement) {

    }

    @Override
    public void onRewardedVideoAdStarted() {

    }

    @Override
    public void onRewardedVideoAdEnded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }


    /**
     * Despite its name, this holds the ad controller whose onRewardGranted opens the episode.
     */
    public final ViewerFragment.AdController adapter;
    public final LatestEpisodes episodes;
    public final int position;

    public RewardedAdListener(ViewerFragment.AdController controller, LatestEpisodes episode,int pos) {
        adapter = controller;
        episodes = episode;
        position = pos;

    }
}
