/*
 * Registers a native ad view's main assets. The media view is passed in directly, and headline,
 * body and call to action are found by id inside the ad view.
 */
package app.ads;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

/** Finds a native ad view's media, headline, body and call-to-action views. */
public class NativeAdBinder {
    protected NativeAdBinder() {
    }

    public static void bindPrimaryViews(NativeAdView adView, MediaView mediaView, int headlineId, int bodyId, int callToActionId) {
        adView.setMediaView(mediaView);
        // findViewById searches only adView's own hierarchy. An id that is not in it registers
        // null for that asset.
        adView.setHeadlineView(adView.findViewById(headlineId));
        adView.setBodyView(adView.findViewById(bodyId));
        adView.setCallToActionView(adView.findViewById(callToActionId));
    }

    /**
     * Does the same as bindPrimaryViews, with no extra steps.
     */
    public static void bindViews(NativeAdView adView, MediaView mediaView, int headlineId, int bodyId, int callToActionId) {
        bindPrimaryViews(adView, mediaView, headlineId, bodyId, callToActionId);
    }
}
