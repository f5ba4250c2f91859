/*
 * Holds the card's handler and the title until Unity reports that its ad show completed, then
 * opens the title. A show that fails, starts or is clicked opens nothing.
 */
package cast;

import com.dordalia.data.local.entity.Media;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

/** Unity rewarded ad before a featured title: opens the title when the ad completes. */
public class UnityAdsListener implements IUnityAdsShowListener {
    public final CastAdapter.CastMediaHandler handler;
    public final String type;
    public final Media media;

    public UnityAdsListener(CastAdapter.CastMediaHandler handler, String type, Media media) {
        this.handler = handler;
        this.type = type;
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
        // The completion state is not checked, so a skipped ad opens the title as well.
        handler.openByType(type, media);
    }
}
