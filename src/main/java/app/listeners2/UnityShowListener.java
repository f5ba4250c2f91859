/*
 * Reacts to Unity Ads show events in SerieDetailsActivity and plays the stored history and media
 * once an ad has finished showing. The other three callbacks are empty, so a show that fails never
 * starts playback through this listener.
 */
package app.listeners2;

import com.dordalia.data.local.entity.History;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.seriedetails.SerieDetailsActivity;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public class UnityShowListener implements IUnityAdsShowListener {

    public final SerieDetailsActivity activity;
    public final History history;
    public final Media media;

    public UnityShowListener(SerieDetailsActivity activity, History history, Media media) {
        this.activity = activity;
        this.history = history;
        this.media = media;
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
        // state is never checked, so a skipped ad plays the media just as a completed one does.
        this.activity.playMedia(history, media);
    }
}
