// Stand-in for Unity Ads' banner error.
package com.unity3d.services.banners;

/**
 * Wraps one failure message, readable only through toString().
 */
public class BannerErrorInfo {
    private final String errorMessage;

    public BannerErrorInfo(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "BannerErrorInfo(" + errorMessage + ")";
    }
}
