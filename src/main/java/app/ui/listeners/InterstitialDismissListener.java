/*
 * Listens to a Facebook interstitial for the chat screen holder and shows the ad as soon as it
 * loads. When the user dismisses the ad, the listener either hands the request and code back to
 * the holder or processes the request on the owner, depending on reloadOnDismiss. A load error
 * goes only to the error handler with the owner's context, so in that case the request is never
 * processed.
 */
package app.ui.listeners;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import episodes.Episode;
import utils.AdErrorHandler;

public class InterstitialDismissListener implements InterstitialAdListener {

    public final boolean reloadOnDismiss;
    public final InterstitialAd interstitialAd;
    public final ChatScreen.DetailsAdapterHolder screen;
    public final Episode request;
    public final int requestCode;

    public InterstitialDismissListener(ChatScreen.DetailsAdapterHolder screen,
                                       InterstitialAd interstitialAd, boolean reloadOnDismiss, Episode request, int requestCode) {
        this.screen = screen;
        this.interstitialAd = interstitialAd;
        this.reloadOnDismiss = reloadOnDismiss;
        this.request = request;
        this.requestCode = requestCode;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        if(reloadOnDismiss) {
            screen.onRequestDismissed(request, requestCode);
        } else {
            ChatScreen.processRequest(screen.owner, request);
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        AdErrorHandler.onAdFailed(screen.owner.context);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        interstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
