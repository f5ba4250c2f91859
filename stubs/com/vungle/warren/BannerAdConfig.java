// Stand-in for Vungle's BannerAdConfig.
package com.vungle.warren;

/**
 * Holds one banner size, which is BANNER until set.
 */
public class BannerAdConfig {
    private AdConfig.AdSize adSize = AdConfig.AdSize.BANNER;

    public void setAdSize(AdConfig.AdSize adSize) {
        this.adSize = adSize;
    }

    public AdConfig.AdSize getAdSize() {
        return adSize;
    }
}
