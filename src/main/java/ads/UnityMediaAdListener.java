/*
 * Unity Ads show listener that plays the stored media item through the view holder once a show
 * completes. The completion state is not checked, so a skipped ad also leads to playback. A show
 * failure does nothing.
 */
package ads;

import com.dordalia.data.local.entity.Media;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public class UnityMediaAdListener implements IUnityAdsShowListener {

    public final MediaAdapter2.MediaViewHolder listener;
    public final Media media;

    public UnityMediaAdListener(MediaAdapter2.MediaViewHolder listener, Media media) {

        this.listener = listener;
        this.media = media;
    }

    @Override
    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {

    }

    @Override
    public void onUnityAdsShowStart(String placementId) {

    }

    @Override
    public void onUnityAdsShowClick(String placementId) {

    }

    @Override
    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {

        listener.playMedia(media);
    }

}
