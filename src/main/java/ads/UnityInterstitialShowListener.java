/*
 * Ties one media item to a Unity ad shown before it. Playback starts only from
 * onUnityAdsShowComplete, through MediaAdapter's static playMedia.
 */
package ads;

import com.dordalia.data.local.entity.Media;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

/**
 * Plays the media through MediaAdapter once the Unity interstitial before it completes.
 */
public class UnityInterstitialShowListener implements IUnityAdsShowListener {
    public final MediaAdapter owner;
    public final Media media;

    public UnityInterstitialShowListener(MediaAdapter owner, Media media) {
        this.owner = owner;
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
        // The completion state is not checked, so a skipped ad and a finished ad both start
        // playback.
        MediaAdapter.playMedia(owner, media);
    }
}
