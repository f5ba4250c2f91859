/*
 * Puts each loaded MAX native ad into the activity's ad container, replacing the one shown before.
 * The current ad and the loader live on the activity, and the previous ad is destroyed through
 * that loader.
 */
package app.listeners2;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.dordalia.ui.seriedetails.SerieDetailsActivity;

public class SerieDetailsNativeAdListener extends MaxNativeAdListener {

    public final SerieDetailsActivity activity;

    public SerieDetailsNativeAdListener(SerieDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
        // Release the previously shown native ad before replacing it
        if (activity.currentAd != null) {
            activity.nativeAdLoader.destroy(activity.currentAd);
        }
        // Kept so the next load can destroy it.
        activity.currentAd = ad;
        // Clearing first leaves only the new view in the container.
        activity.binding.nativeAdContainer.removeAllViews();
        activity.binding.nativeAdContainer.addView(nativeAdView);
    }

    @Override
    public void onNativeAdClicked(MaxAd ad) {
    }

    /**
     * After a failure the previous ad stays shown.
     */
    @Override
    public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
    }
}
