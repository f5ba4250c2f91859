/*
 * Listens to a banner ad in the series details screen. The banner layout is made visible only once
 * an ad has loaded, and the listener is removed when the ad takes the user out of the app. Failed
 * loads, clicks and screen events are ignored.
 */
package app.listeners2;

import android.view.View;

import com.dordalia.ui.seriedetails.SerieDetailsActivity;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

public class BannerCallback implements BannerListener {
    public final SerieDetailsActivity activity;

    public BannerCallback(SerieDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBannerAdLoaded() {
        activity.ironSourceBannerLayout.setVisibility(View.VISIBLE); //Displays the banner
    }

    @Override
    public void onBannerAdLoadFailed(IronSourceError e) {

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
        activity.ironSourceBannerLayout.removeBannerListener();
    }
}
