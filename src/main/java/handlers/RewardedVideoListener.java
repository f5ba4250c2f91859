package handlers;

import com.dordalia.data.model.episode.LatestEpisodes;

import app.ui.handlers.EpisodeAppodealRewardListener;
import app.ui.handlers.ViewerFragment;

/**
 * The Appodeal rewarded video of a card's quality dialog: once watched to the end, a "serie"
 * type opens the episode's link at position, any other type its first link.
 */
public class RewardedVideoListener extends EpisodeAppodealRewardListener {

    public RewardedVideoListener(ViewerFragment.AdController holder, String type, LatestEpisodes episode, int position) {
        super(holder, episode, type.equals("serie") ? position : 0);
    }
}
