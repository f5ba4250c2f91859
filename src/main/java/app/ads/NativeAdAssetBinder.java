package app.ads;

import com.google.android.gms.ads.nativead.NativeAdView;

import text.StringBuilderUtils;

/** Finds a native ad view's icon, price, rating and store views. */
public final class NativeAdAssetBinder {
    private NativeAdAssetBinder() {
    }

    public static void bindSecondaryViews(NativeAdView adView, int iconId, int priceId, int starsId, int storeId) {
        StringBuilderUtils.bindStoreViews(adView, iconId, priceId, starsId, storeId);
    }
}
