/*
 * Carries an IronSource interstitial from load to playback. When the ad is ready it is shown at
 * once, and when it closes the player plays either the stored movie or the stored episode. The
 * movie constructor leaves item null and index 0, and the episode constructor leaves media null.
 * Load and show failures are empty callbacks, so nothing plays after either.
 */
package app.player.callbacks;

import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import player.controls.PlayerController;

import responses.CommentsResponse;

public class IronSourceInterstitialListener implements InterstitialListener {

    public final EasyPlexMainPlayer player;
    public final CommentsResponse item;
    public final int index;
    /** The movie to play instead, for the player's next-movie unlock; null for an episode. */
    public final Media media;

    public IronSourceInterstitialListener(EasyPlexMainPlayer player, CommentsResponse item, int index) {
        this.player = player;
        this.item = item;
        this.index = index;
        this.media = null;
    }

    public IronSourceInterstitialListener(EasyPlexMainPlayer player, Media media) {
        this.player = player;
        this.item = null;
        this.index = 0;
        this.media = media;
    }

    @Override
    public void onInterstitialAdReady() {

        // The placement name is read from the player's settings at the moment the ad becomes
        // ready, so no separate show call is needed after loading.
        IronSource.showInterstitial(player.settingsManager.getSettings().getIronsourceInterstitialPlacement());

    }

    @Override
    public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {

    }

    @Override
    public void onInterstitialAdOpened() {



    }

    @Override
    public void onInterstitialAdClosed() {
        if (media != null) {
            player.playMovie(media);
            return;
        }



        // Reached only through the episode constructor; type "1" plays a series episode and any
        // other type an anime episode.
        if(((PlayerController) player.getPlayerController()).getMediaType().equals("1")){

            player.playSeriesEpisode(item,index);
        }else{
            player.playAnimeEpisode(item,index);

        }

    }

    @Override
    public void onInterstitialAdShowSucceeded() {

    }

    @Override
    public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {

    }

    @Override
    public void onInterstitialAdClicked() {

    }
}
