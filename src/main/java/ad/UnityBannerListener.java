/*
 * Shows the Unity banner's container on the live stream details screen once the banner loads.
 * Clicks, load failures and leaving the app are ignored.
 */
package ad;

import android.view.View;

import com.dordalia.ui.streaming.StreamingetailsActivity;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;

/** Unity banner of the live stream details screen: its container shows once it has loaded. */
public class UnityBannerListener implements BannerView.IListener {
    public final StreamingetailsActivity activity;

    public UnityBannerListener(StreamingetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBannerLoaded(BannerView bannerView) {
        // The container is looked up through the activity's binding, not taken from the bannerView
        // argument.
        activity.binding.unityBannerContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBannerClick(BannerView bannerView) {
    }

    @Override
    public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo) {
    }

    @Override
    public void onBannerLeftApplication(BannerView bannerView) {
    }
}
