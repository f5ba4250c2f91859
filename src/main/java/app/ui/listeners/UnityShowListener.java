/*
 * Acts only when a Unity ad finishes showing. A rewarded ad hands the episode and its position to
 * the owner, and any other ad opens the episode through ItemActionHandler. Failure, start and
 * click are empty, so a failed show never opens the episode. The completion state is not checked,
 * so every completion proceeds.
 */
package app.ui.listeners;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import episodes.Episode;

public class UnityShowListener implements IUnityAdsShowListener {
    public final ItemActionHandler.ItemActionOwner owner;
    /**
     * Chooses between handleEpisode on the owner and a direct openEpisode on its enclosing object.
     */
    public final boolean rewarded;
    public final Episode episode;
    /**
     * Passed on only on the rewarded path.
     */
    public final int position;

    public UnityShowListener(ItemActionHandler.ItemActionOwner owner, boolean rewarded,
                             Episode episode, int position) {
        this.owner = owner;
        this.rewarded = rewarded;
        this.episode = episode;
        this.position = position;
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
        if (rewarded) {
            owner.handleEpisode(episode, position);
        } else {
            ItemActionHandler.openEpisode(owner.outer, episode);
        }
    }
}
