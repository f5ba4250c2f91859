/*
 * Sets the advertiser text and the visibility of the registered advertiser view, the same steps as
 * AdvertiserViewBinder.showAdvertiser.
 */
package app.ads;

import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/** Shows a native ad's advertiser. */
public class NativeAdAdvertiserBinder {
    /**
     * A protected constructor lets subclasses exist while the class itself is used only through
     * its static method.
     */
    protected NativeAdAdvertiserBinder() {
    }

    public static void showAdvertiser(NativeAd nativeAd, TextView advertiserView, NativeAdView adView, int visibility) {
        advertiserView.setText(nativeAd.getAdvertiser());
        adView.getAdvertiserView().setVisibility(visibility);
    }
}
