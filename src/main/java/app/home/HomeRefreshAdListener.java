/*
 * Serves the home fragment as both its pull-to-refresh handler and its native ad load callback.
 * onRefresh resets the content list's snapping and indicator wiring, then asks the fragment to
 * rebuild its content. onNativeAdLoaded keeps at most one live native ad in the fragment and
 * inflates an ad view for it. It fills each asset view or hides it when the asset is missing, then
 * swaps the ad view into the fragment's container.
 */
package app.home;

import app.ads.NativeAdAssetBinder;
import android.app.Activity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adviews.AdvertiserViewBinder;

import com.dordalia.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import nativeads.NativeAdViewBinder;

import text.StringBuilderUtils;

public final class HomeRefreshAdListener
        implements SwipeRefreshLayout.OnRefreshListener, NativeAd.OnNativeAdLoadedListener {
    public final HomeFragment fragment;

    public HomeRefreshAdListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void onRefresh() {
        HomeFragment homeFragment = this.fragment;
        // 0 is View.VISIBLE, so the progress bar shows while setupContent rebuilds.
        homeFragment.binding.progressBar.setVisibility(0);
        homeFragment.snapHelper = null;
        // The snap helper is dropped and the fling listener cleared because a SnapHelper refuses
        // to attach to a RecyclerView that already has an OnFlingListener.
        homeFragment.binding.rvContent.setOnFlingListener(null);
        // Unregisters the indicator's data observer from the current contentAdapter before the
        // rebuild.
        homeFragment.contentAdapter.unregisterAdapterDataObserver(homeFragment.binding.indicator.getAdapterDataObserver());
        homeFragment.setupContent();
        // Stops the swipe spinner as soon as setupContent returns.
        homeFragment.binding.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        HomeFragment homeFragment = this.fragment;
        Activity activity = homeFragment.getActivity();
        // An ad that arrives for a missing or finishing activity, or one in the middle of a
        // configuration change, is destroyed at once, so it is neither shown nor held.
        if (activity == null || activity.isDestroyed() || activity.isFinishing() || activity.isChangingConfigurations()) {
            nativeAd.destroy();
            return;
        }
        // The previous ad is destroyed before the new one replaces it in the fragment, so only one
        // ad stays live.
        NativeAd nativeAd2 = homeFragment.nativeAd;
        if (nativeAd2 != null) {
            nativeAd2.destroy();
        }
        homeFragment.nativeAd = nativeAd;
        NativeAdView nativeAdView = (NativeAdView) homeFragment.getLayoutInflater().inflate(R.layout.ad_unified, null);
        // Registers the media, headline, body and call-to-action views on the ad view. The
        // store-side views follow on the next line.
        NativeAdViewBinder.bindCoreViews(nativeAdView, (MediaView) nativeAdView.findViewById(R.id.ad_media), R.id.ad_headline, R.id.ad_body, R.id.ad_call_to_action);
        StringBuilderUtils.bindStoreViews(nativeAdView, R.id.ad_app_icon, R.id.ad_price, R.id.ad_stars, R.id.ad_store);
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        nativeAdView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        // Missing text assets use INVISIBLE (4), which keeps their layout space. Only the icon
        // uses GONE (8) when it is absent.
        if (nativeAd.getBody() == null) {
            nativeAdView.getBodyView().setVisibility(4);
        } else {
            nativeAdView.getBodyView().setVisibility(0);
            ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            nativeAdView.getCallToActionView().setVisibility(4);
        } else {
            nativeAdView.getCallToActionView().setVisibility(0);
            ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            nativeAdView.getIconView().setVisibility(8);
        } else {
            NativeAdAssetBinder.showIcon(nativeAd, (ImageView) nativeAdView.getIconView(), nativeAdView, 0);
        }
        if (nativeAd.getPrice() == null) {
            nativeAdView.getPriceView().setVisibility(4);
        } else {
            nativeAdView.getPriceView().setVisibility(0);
            ((TextView) nativeAdView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            nativeAdView.getStoreView().setVisibility(4);
        } else {
            nativeAdView.getStoreView().setVisibility(0);
            ((TextView) nativeAdView.getStoreView()).setText(nativeAd.getStore());
        }
        // A null star rating hides the rating bar. Otherwise NativeAdAssetBinder shows the rating
        // in it.
        if (nativeAd.getStarRating() == null) {
            nativeAdView.getStarRatingView().setVisibility(4);
        } else {
            NativeAdAssetBinder.showRating(nativeAd, (RatingBar) nativeAdView.getStarRatingView(), nativeAdView, 0);
        }
        if (nativeAd.getAdvertiser() == null) {
            nativeAdView.getAdvertiserView().setVisibility(4);
        } else {
            AdvertiserViewBinder.showAdvertiser(nativeAd, (TextView) nativeAdView.getAdvertiserView(), nativeAdView, 0);
        }
        // setNativeAd comes after every asset view is registered and filled, because it binds the
        // ad to the views set at that moment.
        nativeAdView.setNativeAd(nativeAd);
        // Any earlier ad view is cleared first, so the container holds only this one.
        homeFragment.binding.nativeAdContainer.removeAllViews();
        homeFragment.binding.nativeAdContainer.addView(nativeAdView);
    }
}
