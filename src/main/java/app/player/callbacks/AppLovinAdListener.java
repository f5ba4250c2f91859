/*
 * Routes an AppLovin MAX interstitial back into episode playback, holding the player, the episode
 * item and its index from construction. onAdHidden first asks the player's interstitial to load
 * again, then picks series or anime playback from the controller's media type. onAdDisplayFailed
 * just calls onAdHidden, so a failed show also triggers that reload.
 */
package app.player.callbacks;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

import player.controls.PlayerController;

import responses.CommentsResponse;

/**
 * Plays the chosen episode after the mediated interstitial is hidden or fails to display. Load
 * failures start nothing here.
 */
public class AppLovinAdListener implements MaxAdListener {

    public final EasyPlexMainPlayer player;
    public final CommentsResponse item;
    public final int index;

    public AppLovinAdListener(EasyPlexMainPlayer player, CommentsResponse item, int index) {
        this.player = player;
        this.item = item;
        this.index = index;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {

    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {


        // The next ad is requested before playback starts, so it loads even if the play call that
        // follows throws.
        player.mediationInterstitial.loadAd();

        // Only a media type of exactly "1" picks series playback; any other value, such as "2",
        // plays as anime, and a null type throws NullPointerException.
        if (((PlayerController) player.getPlayerController()).getMediaType().equals("1")) {

            player.playSeriesEpisode(item, index);
        } else {
            player.playAnimeEpisode(item, index);

        }
    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {

    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        onAdHidden(ad);
    }
}
