/*
 * Show listener for a Unity Ads placement tied to one history entry. When a show completes, the
 * entry is marked as watched through the owner. Click, start and failure callbacks do nothing.
 */
package app.playback;

import com.dordalia.data.local.entity.History;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public class UnityAdShowListener implements IUnityAdsShowListener {
    public final History history;
    public final AdEvents.AdEventDetails owner;

    public UnityAdShowListener(AdEvents.AdEventDetails owner, History history) {
        this.owner = owner;
        this.history = history;
    }

    @Override
    public void onUnityAdsShowClick(String placementId) {
    }

    @Override
    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
        // The completion state is not read, so every completion callback marks the entry as
        // watched.
        this.owner.markWatched(this.history);
    }

    @Override
    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
    }

    @Override
    public void onUnityAdsShowStart(String placementId) {
    }
}
