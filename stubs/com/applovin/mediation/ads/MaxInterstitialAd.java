// Stand-in for AppLovin MAX's MaxInterstitialAd.
// LoadAd() reports loaded; showAd() reports displayed, then hidden; each posted to the main thread. A loaded ad
// shows once.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd {
    private final String adUnitId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MaxAdListener listener;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the SDK, nothing is fetched: isReady turns true at once, before onAdLoaded is posted,
     * and a load never fails.
     */
    public void loadAd() {
        ready = true;
        handler.post(() -> {
            if (listener != null) {
                listener.onAdLoaded(StandInAd.of(adUnitId));
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        MaxAd ad = StandInAd.of(adUnitId);
        if (!ready) {
            handler.post(() -> {
                if (listener != null) {
                    listener.onAdDisplayFailed(ad, StandInAd.error(-24, "The ad is not ready."));
                }
            });
            return;
        }
        ready = false;
        handler.post(() -> {
            if (listener != null) {
                listener.onAdDisplayed(ad);
            }
        });
        handler.post(() -> {
            if (listener != null) {
                listener.onAdHidden(ad);
            }
        });
    }
}
