package app.listeners2;

import com.dordalia.ui.seriedetails.SerieDetailsActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Drops the activity's interstitial reference after dismissal or a failed show. Only dismissal
 * goes on to onInterstitialClosed.
 */
public class InterstitialAdCallback extends FullScreenContentCallback {
    public final SerieDetailsActivity activity;

    public InterstitialAdCallback(SerieDetailsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        this.activity.interstitialAd = null;
        // Runs after the reference is cleared, so onInterstitialClosed already sees interstitialAd
        // as null.
        this.activity.onInterstitialClosed();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when fullscreen content failed to show.
        super.onAdFailedToShowFullScreenContent(adError);
        this.activity.interstitialAd = null;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
    }
}
