package app.ui.handlers;

import com.dordalia.data.model.episode.LatestEpisodes;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.error.VungleException;

/**
 * The Vungle rewarded ad of a latest-episode card: the reward starts the episode; every other
 * callback does nothing.
 */
public class VunglePlayListener implements PlayAdCallback {
    public final ViewerFragment.AdController controller;
    public final LatestEpisodes episode;
    public final int position;

    public VunglePlayListener(ViewerFragment.AdController controller, LatestEpisodes episode, int position) {
        this.controller = controller;
        this.episode = episode;
        this.position = position;
    }

    @Override
    public void creativeId(String s) {
    }

    @Override
    public void onAdStart(String s) {
    }

    @Override
    public void onAdEnd(String s, boolean completed, boolean isCTAClicked) {
    }

    @Override
    public void onAdEnd(String s) {
    }

    @Override
    public void onAdClick(String s) {
    }

    @Override
    public void onAdRewarded(String s) {
        controller.onRewardGranted(episode, position);
    }

    @Override
    public void onAdLeftApplication(String s) {
    }

    @Override
    public void onError(String s, VungleException e) {
    }

    @Override
    public void onAdViewed(String s) {
    }
}
