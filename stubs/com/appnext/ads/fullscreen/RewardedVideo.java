// Stand-in for Appnext's RewardedVideo (a video full-screen ad; behaviour in FullScreenAd).
package com.appnext.ads.fullscreen;

import android.content.Context;

import com.appnext.ads.FullScreenAd;
import com.appnext.core.AppnextAdCreativeType;

public class RewardedVideo extends FullScreenAd {
    public RewardedVideo(Context context, String placementId) {
        super(context, placementId, AppnextAdCreativeType.VIDEO);
    }
}
