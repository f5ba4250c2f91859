package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

import com.dordalia.data.model.episode.LatestEpisodes;

/**
 * The "watch an ad to play" button of a home episode row's unlock dialog: the rewarded-ad gate of
 * RewardAdClickListener (type 1) for the episode's first link.
 */
public final class WatchAdsClickListener implements View.OnClickListener {
    public final ViewerFragment.AdController holder;
    public final LatestEpisodes episode;
    public final Dialog dialog;
    public final int kind;

    public WatchAdsClickListener(ViewerFragment.AdController holder, LatestEpisodes episode, Dialog dialog, int kind) {
        this.holder = holder;
        this.episode = episode;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        new RewardAdClickListener(holder, episode, 0, dialog, 1).onClick(view);
    }
}
