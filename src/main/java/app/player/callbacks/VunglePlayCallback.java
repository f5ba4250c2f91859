/*
 * Resumes playback after a Vungle ad ends. One constructor stores an episode item and index, the
 * other a movie. The one-argument onAdEnd plays the movie when present, and otherwise picks series
 * or anime playback from the controller's media type. Every other callback, including onError and
 * the three-argument onAdEnd, is empty.
 */
package app.player.callbacks;

import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.error.VungleException;

import player.controls.PlayerController;

import responses.CommentsResponse;

public class VunglePlayCallback implements PlayAdCallback {

    public final EasyPlexMainPlayer player;
    public final CommentsResponse item;
    public final int index;
    /** The movie to play instead, for the player's next-movie unlock; null for an episode. */
    public final Media media;

    public VunglePlayCallback(EasyPlexMainPlayer player, CommentsResponse item, int index) {
        this.player = player;
        this.item = item;
        this.index = index;
        this.media = null;
    }

    public VunglePlayCallback(EasyPlexMainPlayer player, Media media) {
        this.player = player;
        this.item = null;
        this.index = 0;
        this.media = media;
    }


    @Override
    public void onError(String id, VungleException exception) {

    }


    @Override
    public void onAdStart(String id) {


    }

    /**
     * Playback starts only when the SDK calls this one-argument form; the three-argument onAdEnd
     * below does nothing.
     */
    @Override
    public void onAdEnd(String id) {
        if (media != null) {
            player.playMovie(media);
            return;
        }



        // Reached only through the episode constructor; exactly "1" plays a series episode and any
        // other type an anime episode.
        if(((PlayerController) player.getPlayerController()).getMediaType().equals("1")){

            player.playSeriesEpisode(item,index);
        }else{
            player.playAnimeEpisode(item,index);

        }

    }

    @Override
    public void onAdEnd(String id, boolean completed, boolean isCTAClicked) {

    }

    @Override
    public void onAdClick(String id) {

    }

    @Override
    public void onAdRewarded(String id) {

    }

    @Override
    public void onAdLeftApplication(String id) {

    }

    @Override
    public void onAdViewed(String id) {

    }

    @Override
    public void creativeId(String id) {

    }

}
