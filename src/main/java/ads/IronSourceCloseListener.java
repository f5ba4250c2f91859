package ads;

import android.content.Context;

import episodes.Episode;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

/**
 * IronSource interstitial listener of the episode ad dialog: shows the interstitial as soon as it is
 * ready, using the placement from settings, and plays the episode only when it closes. Load or show
 * failures start nothing.
 */
public class IronSourceCloseListener implements InterstitialListener {
    public final AdCompletionHost.AdCompletionHandler handler;
    public final Episode item;
    public final int position;
    public final Context context;

    public IronSourceCloseListener(AdCompletionHost.AdCompletionHandler handler, Episode item, int position, Context context) {
        this.handler = handler;
        this.item = item;
        this.position = position;
        this.context = context;
    }

    @Override
    public void onInterstitialAdReady() {
        IronSource.showInterstitial(handler.owner.settingsProvider.getSettings().getIronsourceInterstitialPlacement());
    }

    @Override
    public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
    }

    @Override
    public void onInterstitialAdOpened() {
    }

    @Override
    public void onInterstitialAdClosed() {
        handler.complete(item, position, context);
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
