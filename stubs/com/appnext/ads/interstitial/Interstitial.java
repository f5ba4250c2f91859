// Stand-in for Appnext's Interstitial (a static full-screen ad; behaviour in FullScreenAd).
package com.appnext.ads.interstitial;

import android.content.Context;

import com.appnext.ads.FullScreenAd;
import com.appnext.core.AppnextAdCreativeType;

public class Interstitial extends FullScreenAd {
    public Interstitial(Context context, String placementId) {
        super(context, placementId, AppnextAdCreativeType.STATIC);
    }
}
