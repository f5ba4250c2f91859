/*
 * Reacts to IronSource banner events by showing the activity's banner layout on load and by
 * detaching this listener when a click takes the user out of the app. Every other event does
 * nothing.
 */
package app.ads;

import android.view.View;

import com.dordalia.ui.base.BaseActivity;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

public class IronSourceBannerListener implements BannerListener {

    public final BaseActivity activity;

    public IronSourceBannerListener(BaseActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onBannerAdLoaded() {
        // The layout is made visible only on a successful load. A failed load leaves its
        // visibility as it was.
        activity.ironSourceBannerLayout.setVisibility(View.VISIBLE);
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
        // After removal, later events from this banner layout, including another load, no longer
        // reach this object.
        activity.ironSourceBannerLayout.removeBannerListener();
    }
}
