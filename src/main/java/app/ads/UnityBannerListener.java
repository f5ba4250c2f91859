/*
 * Toggles the Unity banner container when a banner loads or fails and logs both outcomes. It
 * destroys the banner view when the banner sends the user out of the app.
 */
package app.ads;

import android.view.View;

import com.dordalia.ui.base.BaseActivity;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import timber.log.Timber;


public class UnityBannerListener implements BannerView.IListener {

    public final BaseActivity activity;

    public UnityBannerListener(BaseActivity activity) {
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
    public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo bannerErrorInfo) {
        // The error info is formatted into the message through %s.
        Timber.d("Banner Error%s",
                bannerErrorInfo
        );
        // GONE rather than INVISIBLE, so a failed banner takes up no layout space.
        activity.binding.unityBannerContainer.setVisibility(View.GONE);
    }

    @Override
    public void onBannerLeftApplication(BannerView bannerView) {
        // The destroyed banner view is released, and nothing in this listener loads another.
        bannerView.destroy();
    }
}
