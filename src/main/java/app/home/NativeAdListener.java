/*
 * An AppLovin MAX native-ad listener that puts each newly loaded ad into the fragment's container,
 * first destroying the previously stored ad through the fragment's loader. Click and load-failure
 * callbacks are empty.
 */
package app.home;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

public class NativeAdListener extends MaxNativeAdListener {
    public final HomeFragment fragment;

    public NativeAdListener(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public void onNativeAdLoaded(MaxNativeAdView maxNativeAdVie, MaxAd maxAd) {
        // Clean up any pre-existing native ad to prevent memory leaks.
        if ( fragment.maxAd != null )
        {
            fragment.nativeAdLoader.destroy( fragment.maxAd );
        }

        // Save ad for cleanup.
        fragment.maxAd = maxAd;

        // Add ad view to view.
        fragment.binding.nativeAdContainer.removeAllViews();
        // Because the container was emptied just before, it holds only this ad view after each
        // load, never a stack of older ones.
        fragment.binding.nativeAdContainer.addView( maxNativeAdVie );
    }

    @Override
    public void onNativeAdClicked(final MaxAd ad) {
    }

    @Override
    public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
    }
}
