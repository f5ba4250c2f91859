package app.player.callbacks;

import com.appnext.core.callbacks.OnAdClosed;
import com.dordalia.data.model.episode.LatestEpisodes;
import com.dordalia.ui.seriedetails.EpisodeDetailsActivity;

/** Appnext rewarded-video close callback of the episode screen: the episode plays once the ad closes. */
public final class AdClosedCallback implements OnAdClosed {
    public final EpisodeDetailsActivity activity;
    public final LatestEpisodes episode;
    public final int kind;

    public AdClosedCallback(EpisodeDetailsActivity activity, LatestEpisodes episode, int kind) {
        this.activity = activity;
        this.episode = episode;
        this.kind = kind;
    }

    @Override
    public void onAdClosed() {
        activity.playEpisode(episode);
    }
}
