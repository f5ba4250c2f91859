// Stand-in for Vungle's VungleBanner.
// A plain, empty View of the banner's size; once attached to a window it reports the ad started and viewed, posted
// to the main thread.
package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/**
 * Measures exactly to the ad size times density; only its first attach to a window posts start and
 * viewed, and destroyAd() silences these if it runs first.
 */
public class VungleBanner extends FrameLayout {
    private final String placementId;
    private final AdConfig.AdSize adSize;
    private PlayAdCallback callback;
    private boolean started;

    VungleBanner(Context context, String placementId, AdConfig.AdSize adSize, PlayAdCallback callback) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
        this.callback = callback;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        super.onMeasure(MeasureSpec.makeMeasureSpec(Math.round(adSize.getWidth() * density), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.round(adSize.getHeight() * density), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (started) {
            return;
        }
        started = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onAdStart(placementId);
                callback.onAdViewed(placementId);
            }
        });
    }

    public void destroyAd() {
        callback = null;
        removeAllViews();
    }
}
