/*
 * Plays a live TV channel once an AppLovin interstitial closes or fails to display, then reloads
 * that interstitial. The failed-display callback routes into onAdHidden, and the other callbacks
 * do nothing.
 */
package ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.dordalia.data.local.entity.Media;

public class LiveTvAppLovinInterstitialListener implements MaxAdListener {

    public final LiveTvAdapter.LiveTvViewHolder holder;
    public final Media media;

    public LiveTvAppLovinInterstitialListener(LiveTvAdapter.LiveTvViewHolder viewHolder, Media media) {

        holder = viewHolder;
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

        // Uses the same static playback path as the Appnext close listener.
        LiveTvAdapter.playMedia(holder.adapter, media);
        // This reloads the appLovinAd that bind created for the AppLovin network, so that field
        // must be set.
        holder.adapter.appLovinAd.loadAd();
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {

    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        onAdHidden(maxAd);
    }


}
