package ad;

import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.streaming.StreamingetailsActivity;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

/**
 * The Unity rewarded ad of a live stream's screen: the stream plays once the ad completes; a show
 * failure plays nothing.
 */
public class UnityRewardListener implements IUnityAdsShowListener {
    public final StreamingetailsActivity activity;
    public final Media media;

    public UnityRewardListener(StreamingetailsActivity activity, Media media) {
        this.activity = activity;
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
        activity.playMedia(media);
    }
}
