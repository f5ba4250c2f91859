/*
 * Resumes episode playback after an AdMob interstitial is closed. On dismissal it clears the
 * activity's stored interstitial and then reads the media type from the player controller. A type
 * of "1" restarts through playSeriesEpisode, and any other type through playAnimeEpisode. Both
 * calls use the request and position kept on the InterstitialAdCallback holder.
 */
package app.player.callbacks;

import com.google.android.gms.ads.FullScreenContentCallback;

import player.controls.PlayerController;
import timber.log.Timber;


public class EpisodeAdMobFullScreenCallback extends FullScreenContentCallback {
    public final InterstitialAdCallback holder;

    public EpisodeAdMobFullScreenCallback(InterstitialAdCallback interstitialAdCallback) {
        this.holder = interstitialAdCallback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The ad is dropped before playback restarts, because a dismissed interstitial cannot be
        // shown again.
        this.holder.player.admobInterstitial = null;
        Object[] objArr = new Object[0];
        Timber.d("The ad was dismissed.", objArr);
        // The comparison calls equals on the media type, so a null type throws here.
        if (((PlayerController) this.holder.player.getPlayerController()).getMediaType().equals("1")) {
            InterstitialAdCallback interstitialAdCallback = this.holder;
            interstitialAdCallback.player.playSeriesEpisode(interstitialAdCallback.adRequest, interstitialAdCallback.position);
        } else {
            InterstitialAdCallback interstitialAdCallback2 = this.holder;
            interstitialAdCallback2.player.playAnimeEpisode(interstitialAdCallback2.adRequest, interstitialAdCallback2.position);
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Object[] objArr = new Object[0];
        Timber.d("The ad was shown.", objArr);
    }
}
