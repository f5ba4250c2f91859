/*
 * Shows the AppLovin MAX banner container on the live stream details screen when the banner loads.
 * Display, hide, click, expand, collapse and both failure callbacks do nothing, so a failed load
 * leaves the container as the layout left it.
 */
package ad;

import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.dordalia.ui.streaming.StreamingetailsActivity;

/** AppLovin MAX banner of the live stream details screen: its container shows once it has loaded. */
public class MaxAdListener implements MaxAdViewAdListener {
    public final StreamingetailsActivity activity;

    public MaxAdListener(StreamingetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        // This is the only place the container's visibility is set. It is never hidden again, so
        // it stays shown after later hide or failure events.
        activity.binding.maxBannerContainer.setVisibility(View.VISIBLE);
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
    public void onAdLoadFailed(String adUnitId, MaxError error) {
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
    }

    @Override
    public void onAdExpanded(MaxAd ad) {
    }

    @Override
    public void onAdCollapsed(MaxAd ad) {
    }
}
