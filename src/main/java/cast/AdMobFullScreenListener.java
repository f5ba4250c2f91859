package cast;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * AdMob rewarded ad before a featured title: once it is dismissed or fails to show, the carousel
 * loads the next one (the reward itself opens the title).
 */
public class AdMobFullScreenListener extends FullScreenContentCallback {
    public final CastAdapter.CastMediaHandler handler;

    public AdMobFullScreenListener(CastAdapter.CastMediaHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        handler.outer.rewardedAd = null;
        handler.loadNextAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        handler.outer.rewardedAd = null;
        handler.loadNextAd();
    }
}
