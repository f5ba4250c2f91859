// Stand-in for Appnext's full-screen ad base (interstitial and rewarded video).
// LoadAd() reports loaded; showAd() of a loaded ad reports opened, then (for a video) video ended, then closed; each
// posted to the main thread. A load shows once; showing without one reports an error.
package com.appnext.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;
import com.appnext.core.callbacks.OnVideoEnded;

/**
 * The clicked callback is stored but never called, and loadAd always succeeds without a network
 * request, whereas the Appnext SDK fetches an ad and reports clicks and errors from it.
 */
public abstract class FullScreenAd {
    private final String placementId;
    private final AppnextAdCreativeType creativeType;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnAdLoaded onAdLoaded;
    private OnAdOpened onAdOpened;
    private OnAdClicked onAdClicked;
    private OnAdClosed onAdClosed;
    private OnAdError onAdError;
    private OnVideoEnded onVideoEnded;
    private boolean loaded;
    private boolean destroyed;

    protected FullScreenAd(Context context, String placementId, AppnextAdCreativeType creativeType) {
        this.placementId = placementId;
        this.creativeType = creativeType;
    }

    public void setOnAdLoadedCallback(OnAdLoaded callback) {
        onAdLoaded = callback;
    }

    public void setOnAdOpenedCallback(OnAdOpened callback) {
        onAdOpened = callback;
    }

    public void setOnAdClickedCallback(OnAdClicked callback) {
        onAdClicked = callback;
    }

    public void setOnAdClosedCallback(OnAdClosed callback) {
        onAdClosed = callback;
    }

    public void setOnAdErrorCallback(OnAdError callback) {
        onAdError = callback;
    }

    public void setOnVideoEndedCallback(OnVideoEnded callback) {
        onVideoEnded = callback;
    }

    public void loadAd() {
        loaded = !destroyed;
        handler.post(() -> {
            if (destroyed) {
                return;
            }
            if (onAdLoaded != null) {
                onAdLoaded.adLoaded(placementId, creativeType);
            }
        });
    }

    public void showAd() {
        if (!loaded || destroyed) {
            handler.post(() -> {
                if (onAdError != null) {
                    onAdError.adError("Ad not ready");
                }
            });
            return;
        }
        loaded = false;
        handler.post(() -> {
            if (onAdOpened != null) {
                onAdOpened.adOpened();
            }
        });
        if (creativeType == AppnextAdCreativeType.VIDEO) {
            handler.post(() -> {
                if (onVideoEnded != null) {
                    onVideoEnded.videoEnded();
                }
            });
        }
        handler.post(() -> {
            if (onAdClosed != null) {
                onAdClosed.onAdClosed();
            }
        });
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
    }
}
