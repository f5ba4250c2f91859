package ad;

import android.view.View;

import com.dordalia.ui.streaming.StreamingetailsActivity;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

/**
 * IronSource banner of the live stream details screen: its container shows once it has loaded;
 * leaving the app drops the listener.
 */
public class IronSourceBannerListener implements BannerListener {
    public final StreamingetailsActivity activity;

    public IronSourceBannerListener(StreamingetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBannerAdLoaded() {
        activity.binding.ironSourceBannerContainer.setVisibility(View.VISIBLE);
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
        activity.ironSourceBanner.removeBannerListener();
    }
}
