/*
 * Holds the episode, list position and context chosen before an AppLovin MAX interstitial. When
 * the ad is hidden, it starts that episode through the completion handler and then loads a new ad
 * on the handler's outer interstitial. Every other callback does nothing, so a failed load or
 * display does not start playback from this listener.
 */
package ads;

import android.content.Context;

import episodes.Episode;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class ApplovinAdListener implements MaxAdListener {
    public final Episode item;
    public final Context context;
    public final int position;
    public final AdDialogController.AdCompletionHandler handler;

    public ApplovinAdListener(AdDialogController.AdCompletionHandler handler, Episode item, int position, Context context) {
        this.handler = handler;
        this.item = item;
        this.position = position;
        this.context = context;
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        handler.playEpisode(item, position, context);
        // The reload comes after playback is started, so the next ad is requested only once the
        // current one has been hidden.
        handler.outer.maxInterstitialAd.loadAd();
    }

    @Override
    public void onAdLoaded(MaxAd ad) {

    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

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
}
