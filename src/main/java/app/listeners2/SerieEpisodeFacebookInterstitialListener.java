/*
 * Follows one Facebook interstitial shown before an episode. The ad is shown as soon as it loads.
 * On dismissal the task either retries for the same episode and position or the episode adapter
 * plays the episode. An error only shows a toast, so the episode does not start.
 */
package app.listeners2;

import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import episodes.Episode;

public class SerieEpisodeFacebookInterstitialListener implements InterstitialAdListener {
    public final EpisodeAdapter.InterstitialAdTask listener;
    public final InterstitialAd interstitialAd;
    /**
     * Decides what dismissal does: true calls retryShow with adSlot and slotIndex, and false plays
     * adSlot straight away.
     */
    public final boolean retryOnDismiss;
    public final Episode adSlot;
    public final int slotIndex;

    public SerieEpisodeFacebookInterstitialListener(EpisodeAdapter.InterstitialAdTask listener, InterstitialAd interstitialAd,
                                   boolean retryOnDismiss, Episode adSlot, int slotPosition){
        this.listener = listener;
        this.interstitialAd= interstitialAd;
        this.retryOnDismiss = retryOnDismiss;
        this.adSlot = adSlot;
        this.slotIndex = slotPosition;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) { }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        if (retryOnDismiss){
            this.listener.retryShow(adSlot, slotIndex);
        }else {
            EpisodeAdapter.playEpisode(this.listener.controller, adSlot);
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Without the ad nothing is unlocked, as when AdMob's ad is not ready.
        Toast.makeText(listener.controller.context, "The rewarded ad wasn't ready yet", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Because showing happens here, the caller only needs to start loading the ad.
        interstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) { }

    @Override
    public void onLoggingImpression(Ad ad) { }
}
