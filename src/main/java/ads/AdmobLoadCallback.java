/*
 * Receives the result of loading a Google Mobile Ads interstitial for an EpisodeAdapter and a
 * Media. On success the ad is stored on the adapter, shown over the player activity and given an
 * AdmobFullScreenCallback that plays the media on dismissal. On failure the stored ad is cleared.
 */
package ads;

import androidx.annotation.NonNull;

import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdmobLoadCallback extends InterstitialAdLoadCallback {
    public final EpisodeAdapter player;
    public final Media media;

    public AdmobLoadCallback(EpisodeAdapter player, Media media) {
        this.player = player;
        this.media = media;
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        player.googleInterstitial = interstitialAd;
        // The cast requires the adapter's context to be an EasyPlexMainPlayer; any other context
        // throws ClassCastException.
        interstitialAd.show((EasyPlexMainPlayer) player.context);
        interstitialAd.setFullScreenContentCallback(new AdmobFullScreenCallback(this));
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        player.googleInterstitial = null;
    }
}
