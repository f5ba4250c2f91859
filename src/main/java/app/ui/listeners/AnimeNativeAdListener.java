/*
 * Puts each newly loaded native ad into the detail activity's ad container, first releasing the ad
 * held before through the activity's loader. Click and load-failure callbacks do nothing, so a
 * failed load leaves whatever ad is already shown.
 */
package app.ui.listeners;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.dordalia.ui.animes.AnimeDetailsActivity;

public class AnimeNativeAdListener extends MaxNativeAdListener {

    public final AnimeDetailsActivity activity;

    public AnimeNativeAdListener(AnimeDetailsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {

        // The old ad is destroyed before maxNativeAd is overwritten, because after the assignment
        // no reference to it would remain.
        if ( activity.maxNativeAd != null )
            activity.nativeAdLoader.destroy( activity.maxNativeAd );
        activity.maxNativeAd = ad;
        // Clearing first keeps the container to a single ad view.
        activity.binding.adContainer.removeAllViews();
        activity.binding.adContainer.addView(nativeAdView);

    }

    @Override
    public void onNativeAdClicked(final MaxAd ad) {

    }

    @Override
    public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
        
    }

}
