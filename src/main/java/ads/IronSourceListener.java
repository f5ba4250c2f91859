/*
 * Shows one IronSource interstitial before an episode row plays. As soon as an ad is ready it is
 * shown at the placement named in the settings, and when it closes, the held episode, position and
 * context go to the row's playEpisode. Load failures, show failures, opens, clicks and show
 * success do nothing, so on those paths this listener never starts the episode.
 */
package ads;

import android.content.Context;

import episodes.Episode;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class IronSourceListener implements InterstitialListener {
    public final EpisodeListAdapter.EpisodeViewHolder owner;
    public final Episode item;
    public final int position;
    public final Context context;
    
    public IronSourceListener(EpisodeListAdapter.EpisodeViewHolder owner, Episode item, int position, Context context) {
        this.owner = owner;
        this.item = item;
        this.position = position;
        this.context = context;
    }

    @Override
    public void onInterstitialAdReady() {
        // Showing happens inside the ready callback, so each successful load leads straight to a
        // show with no further call.
        IronSource.showInterstitial(owner.adapter.settingsProvider.getSettings().getIronsourceInterstitialPlacement());
    }

    @Override
    public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {

    }

    @Override
    public void onInterstitialAdOpened() {

    }

    @Override
    public void onInterstitialAdClosed() {
        owner.playEpisode(item, position, context);

    }

    @Override
    public void onInterstitialAdShowSucceeded() {

    }

    @Override
    public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {

    }

    @Override
    public void onInterstitialAdClicked() {

    }
}
