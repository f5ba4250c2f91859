// Stand-in for AppLovin MAX's MaxRewardedAd (one per ad unit).
// LoadAd() reports loaded; showAd() reports displayed, video started, video completed, the reward, then hidden; each
// posted to the main thread. A loaded ad shows once.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd {
    private static final Map<String, MaxRewardedAd> INSTANCES = new HashMap<>();

    private final String adUnitId;
    private MaxRewardedAdListener listener;
    private boolean ready;

    private MaxRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static synchronized MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        MaxRewardedAd ad = INSTANCES.get(adUnitId);
        if (ad == null) {
            ad = new MaxRewardedAd(adUnitId);
            INSTANCES.put(adUnitId, ad);
        }
        return ad;
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the SDK, nothing is fetched: ready turns true at once, and a load never fails.
     */
    public void loadAd() {
        ready = true;
        post(() -> {
            if (listener != null) {
                listener.onAdLoaded(StandInAd.of(adUnitId));
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Unlike the SDK, nothing is shown: the display, video, reward and hidden callbacks are posted
     * in three main-thread tasks, so the reward always arrives.
     */
    public void showAd() {
        MaxAd ad = StandInAd.of(adUnitId);
        if (!ready) {
            post(() -> {
                if (listener != null) {
                    listener.onAdDisplayFailed(ad, StandInAd.error(-24, "The ad is not ready."));
                }
            });
            return;
        }
        ready = false;
        post(() -> {
            if (listener != null) {
                listener.onAdDisplayed(ad);
                listener.onRewardedVideoStarted(ad);
            }
        });
        post(() -> {
            if (listener != null) {
                listener.onRewardedVideoCompleted(ad);
                listener.onUserRewarded(ad, StandInAd.reward());
            }
        });
        post(() -> {
            if (listener != null) {
                listener.onAdHidden(ad);
            }
        });
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
