/*
 * Two static helpers, each with an alias that only forwards to it: one appends three strings to a
 * builder in the given order, the other registers a native ad view's icon, price, star-rating and
 * store views by id.
 */
package text;

import com.google.android.gms.ads.nativead.NativeAdView;

/** App helpers: appends three strings to a builder; finds a native ad view's store asset views. */
public final class StringBuilderUtils {
    private StringBuilderUtils() {
    }

    public static void append(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
    }

    public static void appendAll(StringBuilder builder, String first, String second, String third) {
        append(builder, first, second, third);
    }

    /**
     * Each id is looked up with findViewById on adView itself, so the views must lie inside that
     * ad view; an id not found there passes null to its setter.
     */
    public static void bindStoreViews(NativeAdView adView, int iconId, int priceId, int starsId, int storeId) {
        adView.setIconView(adView.findViewById(iconId));
        adView.setPriceView(adView.findViewById(priceId));
        adView.setStarRatingView(adView.findViewById(starsId));
        adView.setStoreView(adView.findViewById(storeId));
    }

    public static void bindAssetViews(NativeAdView adView, int iconId, int priceId, int starsId, int storeId) {
        bindStoreViews(adView, iconId, priceId, starsId, storeId);
    }
}
