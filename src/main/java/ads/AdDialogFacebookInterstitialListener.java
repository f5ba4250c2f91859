/*
 * Facebook interstitial listener that shows the ad as soon as it loads and, once the user
 * dismisses it, hands the stored episode, position and context to the owning row's playEpisode, so
 * playback starts only after the ad. Errors, clicks, impressions and the display event are
 * ignored.
 */
package ads;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import episodes.Episode;

public class AdDialogFacebookInterstitialListener
    implements InterstitialAdListener {
    public final EpisodeAdapter.AdDialogHolder owner;
    public final InterstitialAd facebookAd;
    public final Episode episode;
    public final int position;
    public final Context context;

    public AdDialogFacebookInterstitialListener(EpisodeAdapter.AdDialogHolder owner,
        InterstitialAd facebookAd,
        Episode episode,
        int position,
        Context context) {
        this.owner = owner;
        this.facebookAd = facebookAd;
        this.episode = episode;
        this.position = position;
        this.context = context;
    }

    /**
     * On a load error nothing happens, so the episode is not started from this listener.
     */
    @Override
    public void onError(Ad ad,
        AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        facebookAd.show();

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        owner.playEpisode(episode, position, context);
    }
}
