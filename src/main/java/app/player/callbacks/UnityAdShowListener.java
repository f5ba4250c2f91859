/*
 * Plays the movie once a Unity Ads show completes, whatever the completion state, so a skipped ad
 * and a finished ad both lead to playback. Failures, starts and clicks are ignored, so a failed
 * show never starts the movie through this listener.
 */
package app.player.callbacks;

import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public class UnityAdShowListener implements IUnityAdsShowListener {
    public final EasyPlexMainPlayer player;
    public final Media media;

    public UnityAdShowListener(EasyPlexMainPlayer player, Media media) {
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
    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
        this.player.playMovie(this.media);
    }
}
