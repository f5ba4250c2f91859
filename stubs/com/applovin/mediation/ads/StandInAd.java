// Stand-in helper for the AppLovin MAX stand-ins: the ad, error and reward objects they hand to listeners.
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;

public final class StandInAd implements MaxAd {
    private final String adUnitId;

    private StandInAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static MaxAd of(String adUnitId) {
        return new StandInAd(adUnitId);
    }

    /**
     * The code and message appear only in toString; the SDK's MaxError exposes them through
     * getters.
     */
    public static MaxError error(int code, String message) {
        return new MaxError() {
            @Override
            public String toString() {
                return "MaxError(" + code + ", " + message + ")";
            }
        };
    }

    public static MaxReward reward() {
        return new MaxReward() {
            @Override
            public String toString() {
                return "MaxReward";
            }
        };
    }

    @Override
    public String toString() {
        return "MaxAd(" + adUnitId + ")";
    }
}
