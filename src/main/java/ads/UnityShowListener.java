/*
 * Starts a live TV item through LiveTvAdapter.playMedia once a Unity ad show completes, whatever
 * the completion state. Show failures, starts and clicks do nothing, so an ad that fails to show
 * never starts the item.
 */
package ads;

import com.dordalia.data.local.entity.Media;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public class UnityShowListener implements IUnityAdsShowListener {

    public final LiveTvAdapter owner;
    public final  Media media;

    public UnityShowListener(LiveTvAdapter owner, Media media) {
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
        LiveTvAdapter.playMedia(owner, media);
    }
}
