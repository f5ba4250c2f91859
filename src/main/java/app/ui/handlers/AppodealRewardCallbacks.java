package app.ui.handlers;

import com.appodeal.ads.RewardedVideoCallbacks;
import com.dordalia.data.model.episode.LatestEpisodes;

/**
 * The Appodeal rewarded video of a latest-episode card: the episode starts when the video is
 * watched to the end; every other callback does nothing.
 */
public class AppodealRewardCallbacks implements RewardedVideoCallbacks {
    public final ViewerFragment.AdController controller;
    public final LatestEpisodes episode;
    public final int position;

    public AppodealRewardCallbacks(ViewerFragment.AdController controller, LatestEpisodes episode, int position) {
        this.controller = controller;
        this.episode = episode;
        this.position = position;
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
        controller.onRewardGranted(episode, position);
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
