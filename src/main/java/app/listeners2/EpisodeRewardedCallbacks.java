/*
 * Starts the chosen episodes on the details screen when an Appodeal rewarded video reports it has
 * finished. Every other callback is empty, so a failed load, a failed show or an expiry leaves
 * playback unstarted.
 */
package app.listeners2;

import com.appodeal.ads.RewardedVideoCallbacks;
import com.dordalia.data.model.episode.LatestEpisodes;
import com.dordalia.ui.seriedetails.EpisodeDetailsActivity;

public class EpisodeRewardedCallbacks implements RewardedVideoCallbacks {

    public final EpisodeDetailsActivity activity;
    public final LatestEpisodes episodes;


    public EpisodeRewardedCallbacks(EpisodeDetailsActivity activity, LatestEpisodes episodes) {
        this.activity = activity;
        this.episodes = episodes;
    }

    /**
     * The reward amount and name are ignored; reaching the end of the video is enough to start
     * playback.
     */
    public void onRewardedVideoFinished(double amount, String name) {
        EpisodeDetailsActivity episodeDetailsActivity = this.activity;

        int i = EpisodeDetailsActivity.requestCode;
        episodeDetailsActivity.playEpisode(episodes);
    }

    @Override
    public void onRewardedVideoShown() {

    }

    public void onRewardedVideoLoaded(boolean isPrecache) {
    }

    public void onRewardedVideoFailedToLoad() {
    }

    public void onRewardedVideoShowFailed() {
    }

    public void onRewardedVideoClicked() {
    }

    public void onRewardedVideoClosed(boolean finished) {
    }

    public void onRewardedVideoExpired() {
    }

}
