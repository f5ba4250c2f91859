/*
 * Receives banner ad view events for the details activity and ignores every one of them. The
 * constructor does not keep the activity it is given, so the listener holds no state and changes
 * nothing on load, failure, display or click.
 */
package app.ui.listeners;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.dordalia.ui.animes.AnimeDetailsActivity;

public class AppLovinBannerListener implements MaxAdViewAdListener {
    public AppLovinBannerListener(AnimeDetailsActivity owner) {

    }

    @Override
    public void onAdLoaded(MaxAd ad) {

    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {

    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {

    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdExpanded(MaxAd ad) {

    }

    @Override
    public void onAdCollapsed(MaxAd ad) {

    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {

    }
}
