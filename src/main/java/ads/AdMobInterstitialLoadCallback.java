/*
 * Stores a loaded AdMob interstitial on the MediaAdapter, attaches a dismiss callback and shows it
 * over the player activity; dismissing it clears the stored ad and plays the captured media.
 */
package ads;

import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Shows the loaded AdMob interstitial before the media and plays the media through MediaAdapter
 * once it is dismissed.
 */
public class AdMobInterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final MediaAdapter owner;
    public final Media media;

    public AdMobInterstitialLoadCallback(MediaAdapter owner, Media media) {
        this.owner = owner;
        this.media = media;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        owner.interstitialAd = interstitialAd;
        // Attached before show, so dismissal is already handled when the ad appears.
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                owner.interstitialAd = null;
                MediaAdapter.playMedia(owner, media);
            }
        });
        // owner.context must be an EasyPlexMainPlayer, or this cast throws ClassCastException.
        interstitialAd.show((EasyPlexMainPlayer) owner.context);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // A failed load only clears the ad; the media is not played.
        owner.interstitialAd = null;
    }
}
