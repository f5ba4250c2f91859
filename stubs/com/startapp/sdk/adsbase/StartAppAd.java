// Stand-in for StartApp's StartAppAd.
// LoadAd() reports the ad received; showAd() of a loaded ad reports it displayed, then (for a rewarded video) the
// video completed, then hidden; each posted to the main thread. A load shows once; showing without one reports it
// not displayed.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.startapp.sdk.adsbase.adlisteners.VideoListener;

public class StartAppAd extends Ad {
    private static AutoInterstitialPreferences autoInterstitialPreferences;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private VideoListener videoListener;
    private AdMode loadedMode;

    public StartAppAd(Context context) {
    }

    public enum AdMode {
        REWARDED_VIDEO,
        INTERSTITIAL
    }

    public static void setAutoInterstitialPreferences(AutoInterstitialPreferences preferences) {
        autoInterstitialPreferences = preferences;
    }

    public static boolean showAd(Context context) {
        return true;
    }

    public void setVideoListener(VideoListener listener) {
        this.videoListener = listener;
    }

    public boolean loadAd(AdMode mode, AdEventListener listener) {
        loadedMode = mode;
        handler.post(() -> {
            if (listener != null) {
                listener.onReceiveAd(this);
            }
        });
        return true;
    }

    /** Loads an interstitial for a later showAd(). */
    public boolean loadAd() {
        return loadAd(AdMode.INTERSTITIAL, null);
    }

    public boolean showAd() {
        return showAd((AdDisplayListener) null);
    }

    public boolean showAd(AdDisplayListener listener) {
        AdMode mode = loadedMode;
        if (mode == null) {
            handler.post(() -> {
                if (listener != null) {
                    listener.adNotDisplayed(this);
                }
            });
            return false;
        }
        loadedMode = null;
        handler.post(() -> {
            if (listener != null) {
                listener.adDisplayed(this);
            }
        });
        if (mode == AdMode.REWARDED_VIDEO) {
            handler.post(() -> {
                if (videoListener != null) {
                    videoListener.onVideoCompleted();
                }
            });
        }
        handler.post(() -> {
            if (listener != null) {
                listener.adHidden(this);
            }
        });
        return true;
    }
}
