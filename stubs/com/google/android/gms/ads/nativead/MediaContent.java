// Stand-in for Google Mobile Ads' MediaContent (the media asset of a native ad).
package com.google.android.gms.ads.nativead;

public interface MediaContent {
}
