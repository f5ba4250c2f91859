/*
 * Handles banner ad view events from the AppLovin MAX SDK by doing nothing for every one of them.
 */
package app.listeners2;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.dordalia.ui.seriedetails.SerieDetailsActivity;

public class SerieDetailsAdViewListener implements MaxAdViewAdListener {

    /**
     * The activity argument is not stored, so no callback can reach the screen.
     */
    public SerieDetailsAdViewListener(SerieDetailsActivity activity) {
    }

    @Override
    public void onAdExpanded(MaxAd maxAd) {
    }

    @Override
    public void onAdCollapsed(MaxAd maxAd) {
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
    }

    /**
     * A failed load is dropped without retry or message.
     */
    @Override
    public void onAdLoadFailed(String s, MaxError maxError) {
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
    }
}
