// Stand-in for Appodeal 2.x's Appodeal entry point.
// initialize() caches one ad of each type asked for and reports it loaded; with automatic caching the next ad is cached
// silently after each show, so a cached type stays showable. show() of an interstitial reports shown, then closed; of
// a rewarded video: shown, finished (the reward), then closed; of a banner: shows the View named by setBannerViewId()
// (a plain, empty View) and reports it shown. Showing a type never cached reports a show failure. Callbacks are
// posted to the main thread and go to the callbacks set by then (as the SDK does, callbacks set right after show()
// get them).
package com.appodeal.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public final class Appodeal {
    public static final int INTERSTITIAL = 3;
    public static final int BANNER = 4;
    public static final int BANNER_VIEW = 64;
    public static final int REWARDED_VIDEO = 128;

    private static final int BANNER_HEIGHT_DP = 50;

    private static InterstitialCallbacks interstitialCallbacks;
    private static RewardedVideoCallbacks rewardedVideoCallbacks;
    private static BannerCallbacks bannerCallbacks;
    private static int bannerViewId;
    private static boolean interstitialLoaded;
    private static boolean rewardedVideoLoaded;
    private static boolean bannerLoaded;

    private Appodeal() {
    }

    public static void initialize(Activity activity, String appKey, int adTypes) {
        if ((adTypes & INTERSTITIAL) != 0 && !interstitialLoaded) {
            interstitialLoaded = true;
            post(() -> {
                if (interstitialCallbacks != null) {
                    interstitialCallbacks.onInterstitialLoaded(false);
                }
            });
        }
        if ((adTypes & REWARDED_VIDEO) != 0 && !rewardedVideoLoaded) {
            rewardedVideoLoaded = true;
            post(() -> {
                if (rewardedVideoCallbacks != null) {
                    rewardedVideoCallbacks.onRewardedVideoLoaded(false);
                }
            });
        }
        if ((adTypes & (BANNER | BANNER_VIEW)) != 0 && !bannerLoaded) {
            bannerLoaded = true;
            post(() -> {
                if (bannerCallbacks != null) {
                    bannerCallbacks.onBannerLoaded(BANNER_HEIGHT_DP, false);
                }
            });
        }
    }

    public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
        interstitialCallbacks = callbacks;
    }

    public static void setRewardedVideoCallbacks(RewardedVideoCallbacks callbacks) {
        rewardedVideoCallbacks = callbacks;
    }

    public static void setBannerCallbacks(BannerCallbacks callbacks) {
        bannerCallbacks = callbacks;
    }

    public static void setBannerViewId(int viewId) {
        bannerViewId = viewId;
    }

    public static boolean show(Activity activity, int adType) {
        if (adType == INTERSTITIAL) {
            return showInterstitial();
        }
        if (adType == REWARDED_VIDEO) {
            return showRewardedVideo();
        }
        if ((adType & (BANNER | BANNER_VIEW)) != 0) {
            return showBanner(activity);
        }
        return false;
    }

    public static void destroy(int adTypes) {
        if ((adTypes & (BANNER | BANNER_VIEW)) != 0) {
            bannerLoaded = false;
        }
    }

    private static boolean showInterstitial() {
        if (!interstitialLoaded) {
            post(() -> {
                if (interstitialCallbacks != null) {
                    interstitialCallbacks.onInterstitialShowFailed();
                }
            });
            return false;
        }
        post(() -> {
            if (interstitialCallbacks != null) {
                interstitialCallbacks.onInterstitialShown();
            }
        });
        post(() -> {
            if (interstitialCallbacks != null) {
                interstitialCallbacks.onInterstitialClosed();
            }
        });
        return true;
    }

    private static boolean showRewardedVideo() {
        if (!rewardedVideoLoaded) {
            post(() -> {
                if (rewardedVideoCallbacks != null) {
                    rewardedVideoCallbacks.onRewardedVideoShowFailed();
                }
            });
            return false;
        }
        post(() -> {
            if (rewardedVideoCallbacks != null) {
                rewardedVideoCallbacks.onRewardedVideoShown();
            }
        });
        post(() -> {
            if (rewardedVideoCallbacks != null) {
                rewardedVideoCallbacks.onRewardedVideoFinished(1, "reward");
            }
        });
        post(() -> {
            if (rewardedVideoCallbacks != null) {
                rewardedVideoCallbacks.onRewardedVideoClosed(true);
            }
        });
        return true;
    }

    private static boolean showBanner(Activity activity) {
        View bannerView = bannerViewId == 0 ? null : activity.findViewById(bannerViewId);
        if (!bannerLoaded || bannerView == null) {
            post(() -> {
                if (bannerCallbacks != null) {
                    bannerCallbacks.onBannerShowFailed();
                }
            });
            return false;
        }
        bannerView.setVisibility(View.VISIBLE);
        post(() -> {
            if (bannerCallbacks != null) {
                bannerCallbacks.onBannerShown();
            }
        });
        return true;
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
