/*
 * Registers a native ad view's icon, price, rating and store views through StringBuilderUtils,
 * then fills the icon and rating from the ad. The registering step must come first, because the
 * show methods read the views registered on adView.
 */
package app.ads;

import android.widget.ImageView;
import android.widget.RatingBar;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import text.StringBuilderUtils;

/** Finds a native ad view's icon, price, rating and store views, and shows the ad's icon and rating. */
public final class NativeAdAssetBinder {
    private NativeAdAssetBinder() {
    }

    public static void bindSecondaryViews(NativeAdView adView, int iconId, int priceId, int starsId, int storeId) {
        // Each id is resolved inside adView, so the ids must belong to that view's layout.
        StringBuilderUtils.bindStoreViews(adView, iconId, priceId, starsId, storeId);
    }

    public static void showIcon(NativeAd nativeAd, ImageView iconView, NativeAdView adView, int visibility) {
        // The ad must carry an icon, because its drawable is read without a check.
        iconView.setImageDrawable(nativeAd.getIcon().getDrawable());
        adView.getIconView().setVisibility(visibility);
    }

    public static void showRating(NativeAd nativeAd, RatingBar ratingBar, NativeAdView adView, int visibility) {
        // getStarRating is a boxed Double, so the ad must have a rating before this is called, or
        // unboxing fails.
        ratingBar.setRating(nativeAd.getStarRating().floatValue());
        adView.getStarRatingView().setVisibility(visibility);
    }
}
