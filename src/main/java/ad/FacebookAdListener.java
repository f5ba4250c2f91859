/*
 * Reacts to the Facebook banner of the live stream details screen. Only a load changes the screen;
 * an error, a click or an impression leaves the container as the layout set it.
 */
package ad;

import android.view.View;

import com.dordalia.ui.streaming.StreamingetailsActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

/** Facebook banner of the live stream details screen: its container shows once it has loaded. */
public class FacebookAdListener implements AdListener {
    public final StreamingetailsActivity activity;

    public FacebookAdListener(StreamingetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // A later load only repeats this same visibility change.
        activity.binding.facebookBannerContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
