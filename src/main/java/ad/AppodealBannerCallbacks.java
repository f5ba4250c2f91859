/*
 * Shows the live stream details screen's banner row when the Appodeal banner reports a load. Until
 * then the row stays as the layout set it, and failure, shown, clicked and expired events change
 * nothing.
 */
package ad;

import android.view.View;

import com.dordalia.ui.streaming.StreamingetailsActivity;
import com.appodeal.ads.BannerCallbacks;

/** Appodeal banner of the live stream details screen: the banner row shows once it has loaded. */
public class AppodealBannerCallbacks implements BannerCallbacks {
    public final StreamingetailsActivity activity;

    public AppodealBannerCallbacks(StreamingetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBannerLoaded(int height, boolean isPrecache) {
        // Height and isPrecache are ignored, so a precached load also reveals the row.
        activity.binding.bannerLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBannerFailedToLoad() {
    }

    @Override
    public void onBannerShown() {
    }

    @Override
    public void onBannerShowFailed() {
    }

    @Override
    public void onBannerClicked() {
    }

    @Override
    public void onBannerExpired() {
    }
}
