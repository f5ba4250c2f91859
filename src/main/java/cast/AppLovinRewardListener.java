package cast;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.dordalia.data.local.entity.Media;

/**
 * AppLovin rewarded ad before a featured title: when the video completes, opens the title and
 * loads the next rewarded ad.
 */
public class AppLovinRewardListener implements MaxRewardedAdListener {
    public final CastAdapter.CastMediaHandler handler;
    public final String type;
    public final Media media;

    public AppLovinRewardListener(CastAdapter.CastMediaHandler handler, String type, Media media) {
        this.handler = handler;
        this.type = type;
        this.media = media;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
    }

    @Override
    public void onAdHidden(MaxAd ad) {
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
    }

    @Override
    public void onRewardedVideoStarted(MaxAd ad) {
    }

    @Override
    public void onRewardedVideoCompleted(MaxAd ad) {
        handler.openByType(type, media);
        handler.outer.appLovinRewardedAd.loadAd();
    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
    }
}
