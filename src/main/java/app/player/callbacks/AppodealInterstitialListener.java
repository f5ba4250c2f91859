/*
 * Resumes playback when an Appodeal interstitial closes. One constructor carries an episode item
 * and index, the other a movie. onInterstitialClosed plays the movie when one was given, and
 * otherwise picks series or anime playback from the controller's media type. Every other callback,
 * including load and show failures, is empty, so playback starts only on close.
 */
package app.player.callbacks;

import com.appodeal.ads.InterstitialCallbacks;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

import player.controls.PlayerController;

import responses.CommentsResponse;

public class AppodealInterstitialListener implements InterstitialCallbacks {

    public final EasyPlexMainPlayer player;
    public final CommentsResponse item;
    public final int index;
    /** The movie to play instead, for the player's next-movie unlock; null for an episode. */
    public final Media media;

    public AppodealInterstitialListener(EasyPlexMainPlayer player, CommentsResponse item, int index) {
        this.player = player;
        this.item = item;
        this.index = index;
        this.media = null;
    }

    /**
     * item stays null and index 0 here; onInterstitialClosed returns right after playMovie, so
     * neither is read.
     */
    public AppodealInterstitialListener(EasyPlexMainPlayer player, Media media) {
        this.player = player;
        this.item = null;
        this.index = 0;
        this.media = media;
    }

    @Override
    public void onInterstitialLoaded(boolean isPrecache) {

    }

    @Override
    public void onInterstitialFailedToLoad() {

    }

    @Override
    public void onInterstitialShown() {

    }

    @Override
    public void onInterstitialShowFailed() {

    }

    @Override
    public void onInterstitialClicked() {

    }

    @Override
    public void onInterstitialClosed() {
        if (media != null) {
            player.playMovie(media);
            return;
        }

        // Reached only through the episode constructor; exactly "1" selects series playback and
        // any other type plays the episode as anime.
        if(((PlayerController) player.getPlayerController()).getMediaType().equals("1")){

            player.playSeriesEpisode(item,index);
        }else{
            player.playAnimeEpisode(item,index);

        }
    }

    @Override
    public void onInterstitialExpired() {

    }
}
