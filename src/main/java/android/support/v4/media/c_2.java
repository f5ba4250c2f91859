package android.support.v4.media;

import android.widget.ImageView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/** App helpers: joins three strings; shows a native ad's icon. */
public final class c_2 {
    private c_2() {
    }

    public static String a(String first, String second, String third) {
        return first + second + third;
    }

    public static void c(NativeAd nativeAd, ImageView iconView, NativeAdView adView, int visibility) {
        iconView.setImageDrawable(nativeAd.getIcon().getDrawable());
        adView.getIconView().setVisibility(visibility);
    }
}
