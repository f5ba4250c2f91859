/*
 * Starts movie playback after an AppLovin MAX interstitial is hidden or fails to display. It then
 * asks the activity's interstitial to load again so another ad can be ready. Only the hide and
 * display-failure callbacks act.
 */
package app.player.callbacks;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

public class MovieAppLovinInterstitialListener implements MaxAdListener {
    public final EasyPlexMainPlayer player;
    public final Media media;

    public MovieAppLovinInterstitialListener(EasyPlexMainPlayer player, Media media) {
        this.player = player;
        this.media = media;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {

    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // Playback starts when the ad is hidden or fails to display. Load failures start nothing here.
        this.player.playMovie(this.media);
        // Re load ads
        this.player.mediationInterstitial.loadAd();
    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {

    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // Delegates to onAdHidden, so a failed display still plays the movie and requests a new
        // ad.
        onAdHidden(ad);
    }
}
