/*
 * No-op listener for AppLovin MAX ad view events: every callback ignores its arguments, so with it
 * attached, load failures, display errors, clicks and expansion events are all dropped without any
 * effect.
 */
package app.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.dordalia.ui.base.BaseActivity;

public class EmptyAdViewListener implements MaxAdViewAdListener {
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
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {

    }

    @Override
    public void onAdHidden(MaxAd maxAd) {

    }

    @Override
    public void onAdClicked(MaxAd maxAd) {

    }

    @Override
    public void onAdLoadFailed(String s, MaxError maxError) {

    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {

    }

    /**
     * The activity argument is accepted but never stored.
     */
    public EmptyAdViewListener(BaseActivity baseActivity) {
        super();
    }
}
