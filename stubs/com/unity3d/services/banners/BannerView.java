// Stand-in for Unity Ads' BannerView.
// A plain, empty View of the banner's size; load() reports it loaded, posted to the main thread.
package com.unity3d.services.banners;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/**
 * Sizes itself exactly to the banner's dp size times screen density; load() answers on a later
 * main-thread turn with loaded, or with failed for a null placement, unless destroy() ran first.
 */
public class BannerView extends FrameLayout {
    private final String placementId;
    private final UnityBannerSize size;
    private IListener listener;
    private boolean destroyed;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        this.placementId = placementId;
        this.size = size;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        super.onMeasure(MeasureSpec.makeMeasureSpec(Math.round(size.getWidth() * density), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.round(size.getHeight() * density), MeasureSpec.EXACTLY));
    }

    public void setListener(IListener listener) {
        this.listener = listener;
    }

    /**
     * Reports loaded for any non-null placement without fetching anything, unlike Unity, which
     * requests an ad over the network.
     */
    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed || listener == null) {
                return;
            }
            if (placementId == null) {
                listener.onBannerFailedToLoad(this, new BannerErrorInfo("No placement given."));
            } else {
                listener.onBannerLoaded(this);
            }
        });
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        removeAllViews();
    }

    public interface IListener {
        void onBannerLoaded(BannerView bannerView);

        void onBannerClick(BannerView bannerView);

        void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo);

        void onBannerLeftApplication(BannerView bannerView);
    }
}
