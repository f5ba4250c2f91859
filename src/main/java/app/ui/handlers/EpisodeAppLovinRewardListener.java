/*
 * Starts playback of an episode once a rewarded AppLovin MAX video has finished. Only
 * onRewardedVideoCompleted does anything: it passes the stored episode and link position to the ad
 * controller's playEpisodeAt. The two-argument constructor fixes the position at 0.
 */
package app.ui.handlers;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.dordalia.data.model.episode.LatestEpisodes;

public class EpisodeAppLovinRewardListener implements MaxRewardedAdListener {
    public final ViewerFragment.AdController callback;
    public final LatestEpisodes episode;
    /** The link of the episode the reward plays (0, its first, for a card's single-episode unlock). */
    public final int position;

    /**
     * Used for a card's single-episode unlock, where the first link is the one to play.
     */
    public EpisodeAppLovinRewardListener(ViewerFragment.AdController callback, LatestEpisodes episode) {
        this(callback, episode, 0);
    }

    public EpisodeAppLovinRewardListener(ViewerFragment.AdController callback, LatestEpisodes episode, int position) {
        this.callback = callback;
        this.episode = episode;
        this.position = position;
    }
    @Override
    public void onAdLoaded(MaxAd maxAd) {
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {

    }

    @Override
    public void onAdHidden(MaxAd maxAd) {

    }

    @Override
    public void onAdClicked(MaxAd maxAd) {

    }

    @Override
    public void onAdLoadFailed(String s, MaxError maxError) {

    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {

    }

    @Override
    public void onRewardedVideoStarted(MaxAd maxAd) {

    }

    /**
     * Playback depends on this callback alone, not on onUserRewarded. A load or display failure
     * therefore leaves the episode unplayed, and this class shows no message for it.
     */
    @Override
    public void onRewardedVideoCompleted(MaxAd maxAd) {
        callback.playEpisodeAt(episode, position);
    }

    @Override
    public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {

    }
}
