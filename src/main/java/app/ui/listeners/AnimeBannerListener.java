/*
 * Reacts to IronSource banner events for an anime details screen. The banner view is made visible
 * only once an ad has loaded. When the ad takes the user out of the app, the banner's listener is
 * removed, while load failures, clicks and presented or dismissed ad screens are ignored.
 */
package app.ui.listeners;

import android.view.View;

import com.dordalia.ui.animes.AnimeDetailsActivity;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

public class AnimeBannerListener implements BannerListener {
    public final AnimeDetailsActivity activity;

    public AnimeBannerListener(AnimeDetailsActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onBannerAdLoaded() {
        activity.ironSourceBanner.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBannerAdLoadFailed(IronSourceError error) {
    }

    @Override
    public void onBannerAdLeftApplication() {
        activity.ironSourceBanner.removeBannerListener();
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
}
