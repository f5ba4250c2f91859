/*
 * Shows the anime details screen's banner container when a banner loads and hides it when loading
 * fails, logging both outcomes. It destroys the banner once the banner sends the user out of the
 * app.
 */
package app.ui.listeners;

import com.dordalia.ui.animes.AnimeDetailsActivity;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import timber.log.Timber;

public class AnimeUnityBannerListener implements BannerView.IListener {
    public final AnimeDetailsActivity activity;

    public AnimeUnityBannerListener(AnimeDetailsActivity animeDetailsActivity) {
        this.activity = animeDetailsActivity;
    }

    @Override
    public void onBannerClick(BannerView bannerView) {
    }

    @Override
    public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo bannerErrorInfo) {
        Timber.d("Banner Error%s", bannerErrorInfo);
        // 8 is View.GONE, so a failed banner takes up no layout space; onBannerLoaded uses 0,
        // View.VISIBLE.
        this.activity.binding.bannerContainer.setVisibility(8);
    }

    @Override
    public void onBannerLeftApplication(BannerView bannerView) {
        bannerView.destroy();
    }

    @Override
    public void onBannerLoaded(BannerView bannerView) {
        this.activity.binding.bannerContainer.setVisibility(0);
        Timber.d("ready", new Object[0]);
    }
}
