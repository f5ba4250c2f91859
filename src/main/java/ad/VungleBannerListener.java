/*
 * Shows the Vungle banner's container on the live stream details screen when playback of the
 * banner starts, not on a load event. The end, click, reward, viewed, left-application and error
 * callbacks do nothing.
 */
package ad;

import android.view.View;

import com.dordalia.ui.streaming.StreamingetailsActivity;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.error.VungleException;

/** Vungle banner of the live stream details screen: its container shows once the banner starts. */
public class VungleBannerListener implements PlayAdCallback {
    public final StreamingetailsActivity activity;

    public VungleBannerListener(StreamingetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void creativeId(String s) {
    }

    @Override
    public void onAdStart(String s) {
        // The placement id in s is ignored, so any ad this callback is attached to reveals the
        // same container. An error before the start leaves the container unchanged.
        activity.binding.vungleBannerContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdEnd(String s, boolean completed, boolean isCTAClicked) {
    }

    @Override
    public void onAdEnd(String s) {
    }

    @Override
    public void onAdClick(String s) {
    }

    @Override
    public void onAdRewarded(String s) {
    }

    @Override
    public void onAdLeftApplication(String s) {
    }

    @Override
    public void onError(String s, VungleException e) {
    }

    @Override
    public void onAdViewed(String s) {
    }
}
