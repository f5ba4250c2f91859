/*
 * Starts playback of the chosen episodes on the details screen once a Vungle ad ends. Only the
 * three-argument onAdEnd acts. Every other callback is empty, including onError and the
 * one-argument onAdEnd, so an ad that errors leaves playback unstarted.
 */
package app.listeners2;

import com.dordalia.data.model.episode.LatestEpisodes;
import com.dordalia.ui.seriedetails.EpisodeDetailsActivity;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.error.VungleException;

public class EpisodeAdEndCallback  implements PlayAdCallback {

    public final EpisodeDetailsActivity activity;
    public final LatestEpisodes episodes;

    public EpisodeAdEndCallback(EpisodeDetailsActivity activity, LatestEpisodes episodes) {
        this.activity = activity;
        this.episodes = episodes;
    }

    /**
     * Plays whether or not the view counted as successful and whether or not the call to action
     * was clicked.
     */
    public void onAdEnd(String placementReferenceId, boolean wasSuccessfulView, boolean wasCallToActionClicked) {
        EpisodeDetailsActivity episodeDetailsActivity = this.activity;
        int i = EpisodeDetailsActivity.requestCode;
        episodeDetailsActivity.playEpisode(episodes);
    }

    public void creativeId(String creativeId) {}
    public void onAdStart(String placementId) {}
    public void onAdEnd(String placementId) {}
    public void onAdClick(String placementId) {}
    public void onAdRewarded(String placementId) {}
    public void onAdViewed(String placementId) {}
    public void onAdLeftApplication(String placementId) {}
    public void onError(String placementId, VungleException exception) {}
}
