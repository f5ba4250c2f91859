/*
 * Shows the Appodeal banner view once a banner has loaded and ignores every other banner event, so
 * a failed or expired banner leaves the view as it was.
 */
package app.ads;

import android.view.View;

import com.appodeal.ads.BannerCallbacks;
import com.dordalia.ui.base.BaseActivity;

public class AppodealBannerListener implements BannerCallbacks {
    public final BaseActivity activity;

    public AppodealBannerListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBannerLoaded(int height, boolean isPrecache) {
        // This runs for both fresh and precached banners, since isPrecache is never checked.
        activity.binding.appodealBannerView.setVisibility(View.VISIBLE);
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
