/*
 * Passes a native ad view and its icon, price, stars and store view ids unchanged, in the same
 * order, to the store-view binder.
 */
package adbinding;

import com.google.android.gms.ads.nativead.NativeAdView;

import text.StringBuilderUtils;

/** App helper: another name for {@link StringBuilderUtils#bindStoreViews}. */
public final class NativeAdSecondaryBinder {
    private NativeAdSecondaryBinder() {
    }

    public static void bindSecondaryViews(NativeAdView adView, int iconId, int priceId, int starsId, int storeId) {
        StringBuilderUtils.bindStoreViews(adView, iconId, priceId, starsId, storeId);
    }
}
