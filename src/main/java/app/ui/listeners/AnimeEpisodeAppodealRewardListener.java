/*
 * Forwards the end of a rewarded video to the episode screen. When the video finishes,
 * grantOnFinish decides between two paths. One sends the stored episode and position back through
 * the holder's onEpisodeSelected. The other launches the episode directly on the holder's
 * enclosing screen. Every other ad callback has an empty body, so loading, showing, closing,
 * clicks and failures change nothing.
 */
package app.ui.listeners;

import com.appodeal.ads.RewardedVideoCallbacks;

import episodes.Episode;

public class AnimeEpisodeAppodealRewardListener implements RewardedVideoCallbacks {

    public final ChatScreen.DetailsAdapterHolder owner;
    /**
     * Set once from the grantReward argument, and read only in onRewardedVideoFinished.
     */
    public final boolean grantOnFinish;
    public final Episode item;
    public final int position;

    public AnimeEpisodeAppodealRewardListener(ChatScreen.DetailsAdapterHolder owner, boolean grantReward, Episode item, int position){
        this.owner = owner;
        this.grantOnFinish = grantReward;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onRewardedVideoShown() {

    }

    @Override
    public void onRewardedVideoLoaded(boolean b) {

    }

    @Override
    public void onRewardedVideoFailedToLoad() {

    }

    @Override
    public void onRewardedVideoShowFailed() {

    }

    @Override
    public void onRewardedVideoFinished(final double amount, final String name) {
        // The return makes the two paths exclusive, so a finished video triggers exactly one of
        // selection or launch; amount and name are not consulted.
        if (grantOnFinish) {
            owner.onEpisodeSelected(item, position);
            return;
        }
        ChatScreen.launchEpisode(owner.this$0, item);
    }

    @Override
    public void onRewardedVideoClosed(final boolean finished) {

    }

    @Override
    public void onRewardedVideoExpired() {

    }

    @Override
    public void onRewardedVideoClicked() {

    }
}
