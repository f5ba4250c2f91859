/*
 * Places a newly loaded native ad into the movie details screen, replacing the ad shown before;
 * click and load-failure events are ignored.
 */
package app.ads.callbacks;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.dordalia.ui.moviedetails.MovieDetailsActivity;

public class MovieNativeAdListener extends MaxNativeAdListener {
    public final MovieDetailsActivity activity;

    @Override // com.applovin.mediation.nativeAds.MaxNativeAdListener
    public void onNativeAdClicked(MaxAd maxAd) {
    }

    @Override // com.applovin.mediation.nativeAds.MaxNativeAdListener
    public void onNativeAdLoadFailed(String s, MaxError maxError) {
    }

    public MovieNativeAdListener(MovieDetailsActivity movieDetailsActivity) {
        this.activity = movieDetailsActivity;
    }

    @Override // com.applovin.mediation.nativeAds.MaxNativeAdListener
    public void onNativeAdLoaded(MaxNativeAdView maxNativeAdView, MaxAd maxAd) {
        // The previous ad is destroyed before its reference in the activity is overwritten;
        // otherwise that reference would be replaced without the old ad being destroyed.
        MaxAd maxAd2 = this.activity.maxAd;
        if (maxAd2 != null) {
            this.activity.nativeAdLoader.destroy(maxAd2);
        }
        MovieDetailsActivity movieDetailsActivity = this.activity;
        movieDetailsActivity.maxAd = maxAd;
        // Clearing the container first leaves exactly one ad view in it.
        movieDetailsActivity.binding.nativeAdContainer.removeAllViews();
        this.activity.binding.nativeAdContainer.addView(maxNativeAdView);
    }
}
