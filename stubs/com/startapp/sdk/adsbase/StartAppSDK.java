// Stand-in for StartApp's StartAppSDK entry point.
// init() records the app id the ads are served under, and whether return ads are on; it reports nothing back.
package com.startapp.sdk.adsbase;

import android.content.Context;

public final class StartAppSDK {
    private static String appId;
    private static boolean returnAds;

    private StartAppSDK() {
    }

    public static void init(Context context, String id, boolean enableReturnAds) {
        appId = id;
        returnAds = enableReturnAds;
    }
}
