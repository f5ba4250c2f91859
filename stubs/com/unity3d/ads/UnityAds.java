// Stand-in for Unity Ads 4.x's UnityAds: show() reports the ad started, then completed, posted to the main thread.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UnityAds {

    private UnityAds() {
    }

    /** Starting the SDK under a game id: the stand-in serves every placement at show(), so there is nothing to start. */
    public static void initialize(Context context, String gameId) {
    }

    /** Loading a placement: the stand-in serves every placement at show(), so there is nothing to fetch. */
    public static void load(String placementId) {
    }

    public static void show(Activity activity, String placementId, IUnityAdsShowListener listener) {
        if (listener == null) {
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        if (placementId == null) {
            handler.post(() -> listener.onUnityAdsShowFailure(null, UnityAdsShowError.INVALID_ARGUMENT,
                    "No placement given."));
            return;
        }
        handler.post(() -> listener.onUnityAdsShowStart(placementId));
        handler.post(() -> listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED));
    }

    public enum UnityAdsShowError {
        INVALID_ARGUMENT
    }

    public enum UnityAdsShowCompletionState {
        COMPLETED
    }
}
