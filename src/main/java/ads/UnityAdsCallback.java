/*
 * Unity Ads show listener that plays the stored media through the EpisodeAdapter when a show
 * completes, whatever the completion state, so a skipped ad also leads to playback. Show failure,
 * start and click are left empty, so a failed show starts nothing here.
 */
package ads;

import com.dordalia.data.local.entity.Media;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public class UnityAdsCallback implements IUnityAdsShowListener {
    public final EpisodeAdapter player;
    public final Media media;

    public UnityAdsCallback(EpisodeAdapter player, Media media) {
        this.player = player;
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
    public void onUnityAdsShowComplete(String s, UnityAds.UnityAdsShowCompletionState state) {
        // The completion state is not checked, so every completed show plays the media.
        player.playMedia(media);
    }
}
