/*
 * Passes its arguments unchanged to NativeAdViewBinder.bindCoreViews. The ids are looked up inside
 * adView, so they must belong to its layout.
 */
package adviews;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import nativeads.NativeAdViewBinder;

/** App helper: another name for {@link NativeAdViewBinder#bindCoreViews}. */
public final class NativeAdViewSetup {
    private NativeAdViewSetup() {
    }

    public static void bindPrimaryViews(NativeAdView adView, MediaView mediaView, int headlineId, int bodyId, int callToActionId) {
        // The media view goes in as an object; headline, body and call to action go in as resource
        // ids.
        NativeAdViewBinder.bindCoreViews(adView, mediaView, headlineId, bodyId, callToActionId);
    }
}
