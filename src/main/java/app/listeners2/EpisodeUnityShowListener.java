/*
 * Reacts to Unity Ads show events in EpisodeDetailsActivity and plays the stored LatestEpisodes
 * once an ad has finished showing. The failure, start and click callbacks are empty, so a show
 * that fails never starts playback through this listener.
 */
package app.listeners2;

import com.dordalia.data.model.episode.LatestEpisodes;
import com.dordalia.ui.seriedetails.EpisodeDetailsActivity;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public class EpisodeUnityShowListener implements IUnityAdsShowListener {

    public final EpisodeDetailsActivity activity;
    public final LatestEpisodes episodes;

    public EpisodeUnityShowListener(EpisodeDetailsActivity activity, LatestEpisodes episodes) {
        this.activity = activity;
        this.episodes = episodes;
    }

    @Override
    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error,
                                      String message) {
    }

    @Override
    public void onUnityAdsShowStart(String placementId) {
    }

    @Override
    public void onUnityAdsShowClick(String placementId) {
    }

    @Override
    public void onUnityAdsShowComplete(String placementId,
                                       UnityAds.UnityAdsShowCompletionState state) {
        // Runs for every completion state because state is never checked, so a skipped ad starts
        // playback just as a completed one does.
        this.activity.playEpisode(this.episodes);
    }
}
