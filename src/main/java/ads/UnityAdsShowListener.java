/*
 * Unity Ads show listener bound to one episode pick. When the ad finishes showing, the handler
 * plays the stored episode at its position. Show failures, starts and clicks do nothing, so a
 * failed show does not start playback from here.
 */
package ads;

import android.content.Context;

import episodes.Episode;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public class UnityAdsShowListener implements IUnityAdsShowListener {
    public final Episode item;
    public final Context context;
    public final int position;
    public final AdDialogController.AdCompletionHandler handler;

    public UnityAdsShowListener(AdDialogController.AdCompletionHandler handler, Episode item, int position, Context context) {
        this.handler = handler;
        this.item = item;
        this.position = position;
        this.context = context;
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
        // The state is not checked, so both skipped and completed ads lead to playback.
        handler.playEpisode(item, position, context);
    }
}
