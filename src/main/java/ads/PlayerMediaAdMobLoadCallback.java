/*
 * Shows an AdMob interstitial for a MediaAdapter2 row as soon as it loads. It stores the ad on the
 * adapter, shows it on the context cast to EasyPlexMainPlayer, and attaches a FullScreenCallback
 * that plays the held media once the ad is dismissed. A failed load clears the stored ad and plays
 * nothing.
 */
package ads;

import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class PlayerMediaAdMobLoadCallback extends InterstitialAdLoadCallback {

    public final MediaAdapter2.MediaViewHolder owner;
    public final Media media;

    public PlayerMediaAdMobLoadCallback(MediaAdapter2.MediaViewHolder owner, Media media) {
   
        this.owner = owner;
        this.media = media;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        owner.adapter.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {

        owner.adapter.interstitialAd = interstitialAd;
        interstitialAd.show((EasyPlexMainPlayer) owner.adapter.context);

        interstitialAd.setFullScreenContentCallback(new FullScreenCallback(this));

    }
}
