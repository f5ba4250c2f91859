// Stand-in for StartApp's automatic-interstitial preferences (the stand-in shows no automatic interstitials).
package com.startapp.sdk.adsbase;

public class AutoInterstitialPreferences {
    private int activitiesBetweenAds;

    public AutoInterstitialPreferences setActivitiesBetweenAds(int activitiesBetweenAds) {
        this.activitiesBetweenAds = activitiesBetweenAds;
        return this;
    }
}
