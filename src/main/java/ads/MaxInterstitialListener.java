/*
 * Resumes an episode after an AppLovin MAX interstitial. When the ad is hidden, the held episode
 * goes to the row's playEpisode and the adapter's shared interstitial starts loading again. Every
 * other event, including load and display failures, is ignored, so a failed display does not play
 * the episode from here.
 */
package ads;

import android.content.Context;

import episodes.Episode;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialListener implements MaxAdListener {

    public final EpisodeListAdapter.EpisodeViewHolder owner;
    public final Episode item;
    public final int position;
    public final Context context;

    public MaxInterstitialListener(EpisodeListAdapter.EpisodeViewHolder owner, Episode item, int position, Context context) {
        this.owner = owner;
        this.item = item;
        this.position = position;
        this.context = context;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {

    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {
        owner.playEpisode(item,position,context);
        owner.adapter.applovinInterstitial.loadAd();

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
