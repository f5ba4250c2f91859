/*
 * Writes a native ad's advertiser name into a text view and sets the visibility of the advertiser
 * view already registered on the ad view.
 */
package adviews;

import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/** App helper: shows a native ad's advertiser name. */
public final class AdvertiserViewBinder {
    private AdvertiserViewBinder() {
    }

    public static void showAdvertiser(NativeAd nativeAd, TextView advertiserView, NativeAdView adView, int visibility) {
        advertiserView.setText(nativeAd.getAdvertiser());
        // adView must already have an advertiser view set, or this call has nothing to act on.
        adView.getAdvertiserView().setVisibility(visibility);
    }
}
