/*
 * Receives banner ad events for a movie details screen and ignores every one of them, since each
 * callback body is empty.
 */
package app.ads.callbacks;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.dordalia.ui.moviedetails.MovieDetailsActivity;

public class BannerAdListener implements MaxAdViewAdListener {
    /**
     * The activity argument is not stored, so this listener keeps no reference to the screen.
     */
    public BannerAdListener(MovieDetailsActivity movieDetailsActivity) {
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
    }

    @Override
    public void onAdCollapsed(MaxAd maxAd) {
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
    }

    @Override
    public void onAdExpanded(MaxAd maxAd) {
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
    }

    @Override
    public void onAdLoadFailed(String str, MaxError maxError) {
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
    }
}
