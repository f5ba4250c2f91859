/*
 * AdMob load callback for a live TV item: a loaded interstitial is kept on the adapter, shown over
 * its context, and wired to a full-screen callback that plays the media after dismissal.
 */
package ads;

import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class MediaAdMobLoadCallback extends InterstitialAdLoadCallback {
    public final LiveTvAdapter owner;
    public final Media media;

    public MediaAdMobLoadCallback(LiveTvAdapter owner, Media media) {
        this.owner = owner;
        this.media = media;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        owner.adMobAd = interstitialAd;
        owner.adMobAd.show((EasyPlexMainPlayer) owner.context);
        interstitialAd.setFullScreenContentCallback(new MediaAdMobFullScreenCallback(this));
    }

    /**
     * On failure the adapter's ad is cleared and no playback starts from here.
     */
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        owner.adMobAd = null;
    }
}
