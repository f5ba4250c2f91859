/*
 * Clears the episode details screen's stored AdMob interstitial when the full-screen ad is
 * dismissed or fails to show. Only dismissal goes on to notify the activity.
 */
package app.listeners2;

import com.dordalia.ui.seriedetails.EpisodeDetailsActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class EpisodeFullScreenCallback  extends FullScreenContentCallback {

    public final EpisodeDetailsActivity activity;


    public EpisodeFullScreenCallback(EpisodeDetailsActivity activity) {

        this.activity = activity;
    }
    /**
     * The reference is nulled before onInterstitialClosed runs, so that handler already sees no
     * stored ad. A failure to show clears it too but never calls the handler.
     */
    public void onAdDismissedFullScreenContent() {

        this.activity.interstitialAd = null;
        this.activity.onInterstitialClosed();
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when fullscreen content failed to show.
        super.onAdFailedToShowFullScreenContent(adError);
        this.activity.interstitialAd = null;
    }

    public void onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
    }

}
