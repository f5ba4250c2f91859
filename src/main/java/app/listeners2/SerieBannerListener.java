/*
 * Shows or hides the series screen's banner container according to the Unity Ads banner outcome
 * and logs each result with Timber.
 */
package app.listeners2;

import android.view.View;

import com.dordalia.ui.seriedetails.SerieDetailsActivity;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import timber.log.Timber;


public class SerieBannerListener implements BannerView.IListener {
    public final SerieDetailsActivity activity;


    public SerieBannerListener(SerieDetailsActivity activity) {

        this.activity = activity;
    }
    @Override
    public void onBannerLoaded(BannerView bannerView) {
        // The container is made visible on a successful load, and hidden again when a load fails.
        activity.binding.bannerContainer.setVisibility(View.VISIBLE);
        Timber.d("ready", new Object[0]);
    }
    @Override
    public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo) {
        Timber.d("Banner Error%s", new Object[]{errorInfo});
        activity.binding.bannerContainer.setVisibility(View.GONE);
    }
    @Override
    public void onBannerClick(BannerView bannerView) {
        // callback when banner is clicked
    }
    @Override
    public void onBannerLeftApplication(BannerView bannerView) {
        // The banner view is destroyed as soon as the user leaves the app through it.
        bannerView.destroy();
    }
}
