/*
 * Listens to an AppLovin MAX interstitial shown before one series row plays, keeping the row's
 * holder and the media it should start.
 */
package ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.dordalia.data.local.entity.Media;

/** The AppLovin interstitial before a series row plays: once it is hidden the media plays and the next ad loads. */
public class AppLovinInterstitialListener implements MaxAdListener {

    public final EpisodeAdapter.MediaViewHolder holder;
    public final Media media;

    public AppLovinInterstitialListener(EpisodeAdapter.MediaViewHolder holder, Media media) {
        this.holder = holder;
        this.media = media;
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
    }

    @Override
    public void onAdLoadFailed(String s, MaxError maxError) {
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        // Plays first, then asks the same applovinAd object to load the next ad, so the adapter's
        // applovinAd must already be set.
        holder.adapter.playMedia(media);
        holder.adapter.applovinAd.loadAd();
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        // A failed display takes the hidden path, so the row still plays and the next ad still
        // loads.
        onAdHidden(maxAd);
    }
}
