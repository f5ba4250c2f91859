/*
 * Shows or hides the Unity banner container on the movie details screen according to the banner's
 * load result, logging both outcomes with Timber. It destroys the banner view when the user leaves
 * the app through it.
 */
package app.ads.callbacks;

import android.view.View;


import com.dordalia.ui.moviedetails.MovieDetailsActivity;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import timber.log.Timber;

public class UnityBannerListener implements BannerView.IListener {

    public final MovieDetailsActivity activity;

    public UnityBannerListener(MovieDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBannerLoaded(BannerView bannerView) {
        activity.binding.unityBannerContainer.setVisibility(View.VISIBLE);
        Timber.d("ready");
    }

    @Override
    public void onBannerClick(BannerView bannerView) {
    }

    @Override
    public void onBannerFailedToLoad(BannerView bannerView,
                                     BannerErrorInfo bannerErrorInfo) {
        Timber.d("Banner Error%s", bannerErrorInfo);
        // GONE collapses the container so a failed banner leaves no empty space.
        activity.binding.unityBannerContainer.setVisibility(View.GONE);
    }

    @Override
    public void onBannerLeftApplication(BannerView bannerView) {
        // Destroys the view passed in by the callback; the container's visibility is left
        // unchanged.
        bannerView.destroy();
    }
}
