// Stand-in for Chartboost's Chartboost entry point.
// startWithAppId() records the app id and signature the banners are served under; it reports nothing back.
package com.chartboost.sdk;

public final class Chartboost {
    private static String appId;
    private static String appSignature;

    private Chartboost() {
    }

    public static void startWithAppId(String id, String signature) {
        appId = id;
        appSignature = signature;
    }

    public static boolean isSdkStarted() {
        return appId != null && appSignature != null;
    }
}
