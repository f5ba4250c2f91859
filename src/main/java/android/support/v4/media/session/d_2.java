package android.support.v4.media.session;

import android.widget.RatingBar;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import settings.SettingsProvider;

/** App helpers: whether the configured ad network is the given one; shows a native ad's rating. */
public final class d_2 {
    private d_2() {
    }

    public static boolean h(SettingsProvider settingsProvider, String network) {
        return network.equals(settingsProvider.getSettings().getAdNetwork());
    }

    public static void g(NativeAd nativeAd, RatingBar ratingBar, NativeAdView adView, int visibility) {
        ratingBar.setRating(nativeAd.getStarRating().floatValue());
        adView.getStarRatingView().setVisibility(visibility);
    }
}
