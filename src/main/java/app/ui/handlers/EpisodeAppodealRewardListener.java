package app.ui.handlers;

import com.appodeal.ads.RewardedVideoCallbacks;
import com.dordalia.data.model.episode.LatestEpisodes;

/**
 * The episode starts only when the rewarded video is watched to the end. Load failure, show
 * failure, closing early or expiry leave it unstarted.
 */
public class EpisodeAppodealRewardListener implements RewardedVideoCallbacks {

    public final ViewerFragment.AdController owner;

    public final LatestEpisodes     episodes;


    /** The link of the episode the reward plays (0, its first, for a card's single-episode unlock). */
    public final int position;

    public EpisodeAppodealRewardListener(ViewerFragment.AdController holder,
                                  LatestEpisodes           latestEpisodes) {
        this(holder, latestEpisodes, 0);
    }

    public EpisodeAppodealRewardListener(ViewerFragment.AdController holder, LatestEpisodes latestEpisodes, int position) {
        owner = holder;
        this.episodes = latestEpisodes;
        this.position = position;
    }

    @Override
    public void onRewardedVideoLoaded(boolean precache) {
        // Called when rewarded video loaded
    }

    @Override
    public void onRewardedVideoFailedToLoad() {
        // Called when rewarded video failed to load
    }

    @Override
    public void onRewardedVideoShown() {
        // Called when rewarded video is shown. Callback-method for every new impression
    }

    @Override
    public void onRewardedVideoShowFailed() {
        // Called when rewarded video show failed
    }

    @Override
    public void onRewardedVideoFinished(double amount, String s) {
        // The reward amount and name are ignored; finishing the video is the only condition.
        owner.startEpisode(
                episodes, position
        );  // Called when rewarded video is viewed until the end
    }

    @Override
    public void onRewardedVideoClosed(boolean finished) {
        // Called when rewarded video is closed
    }

    @Override
    public void onRewardedVideoClicked() {
    }

    @Override
    public void onRewardedVideoExpired() {
    }
}
