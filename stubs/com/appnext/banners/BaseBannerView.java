// Stand-in for Appnext's banner view base.
// A plain, empty View; once loadAd() is called it shows at the banner's size.
package com.appnext.banners;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BaseBannerView extends FrameLayout {
    private String placementId;
    private BannerSize bannerSize = BannerSize.BANNER;
    private boolean loaded;

    public BaseBannerView(Context context) {
        super(context);
    }

    public BaseBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerSize(BannerSize bannerSize) {
        this.bannerSize = bannerSize;
    }

    /**
     * The request and placement id are ignored and no ad is fetched; it only sizes the empty view,
     * where the Appnext SDK loads an ad into it.
     */
    public void loadAd(BannerAdRequest request) {
        loaded = true;
        setVisibility(VISIBLE);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!loaded) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        super.onMeasure(MeasureSpec.makeMeasureSpec(Math.round(bannerSize.getWidth() * density), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.round(bannerSize.getHeight() * density), MeasureSpec.EXACTLY));
    }
}
