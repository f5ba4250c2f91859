/*
 * Handles the full-screen events of an AdMob interstitial loaded by InterstitialLoadCallback. It
 * reaches the player activity and the movie through that parent, so it resumes the same movie.
 */
package app.player.callbacks;

import com.google.android.gms.ads.FullScreenContentCallback;
import timber.log.Timber;


public class FullScreenAdCallback extends FullScreenContentCallback {
    public final InterstitialLoadCallback parent;

    public FullScreenAdCallback(InterstitialLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The ad reference stored by the load callback is cleared before playback starts, so the
        // activity no longer holds an ad that has been dismissed.
        parent.controller.mInterstitialAd = null;
        Timber.d("The ad was dismissed.", new Object[0]);
        parent.controller.playMovie(parent.movie);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Timber.d("The ad was shown.", new Object[0]);
    }
}
