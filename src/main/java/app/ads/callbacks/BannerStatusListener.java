/*
 * Ties an ironSource banner's lifecycle to the movie details screen. The banner view becomes
 * visible once an ad loads, and the listener is detached when the user leaves the app through the
 * banner.
 */
package app.ads.callbacks;

import android.view.View;

import com.dordalia.ui.moviedetails.MovieDetailsActivity;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

public class BannerStatusListener implements BannerListener {
    public final MovieDetailsActivity activity;

    public BannerStatusListener(MovieDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBannerAdLoaded() {
        // The banner is shown only after a load; a failed load leaves its visibility unchanged.
        activity.ironSourceBanner.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBannerAdLoadFailed(IronSourceError ironSourceError) {

    }

    @Override
    public void onBannerAdClicked() {
    }

    @Override
    public void onBannerAdScreenPresented() {
    }

    @Override
    public void onBannerAdScreenDismissed() {
    }

    @Override
    public void onBannerAdLeftApplication() {
        // After removal, later banner events no longer reach this activity.
        activity.ironSourceBanner.removeBannerListener();
    }
}
