/*
 * Passes its arguments unchanged to AdvertiserViewBinder.showAdvertiser, so both names set the
 * same advertiser text and visibility.
 */
package adtext;

import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import adviews.AdvertiserViewBinder;

/** App helper: another name for {@link AdvertiserViewBinder#showAdvertiser}. */
public final class AdvertiserBinder {
    private AdvertiserBinder() {
    }

    /**
     * visibility goes to the advertiser view registered on adView, not necessarily to
     * advertiserView.
     */
    public static void bindAdvertiser(NativeAd nativeAd, TextView advertiserView, NativeAdView adView, int visibility) {
        AdvertiserViewBinder.showAdvertiser(nativeAd, advertiserView, adView, visibility);
    }
}
