/*
 * Starts an episode once a StartApp ad reports it has been displayed. The handler keeps the
 * episode item and position it was built with, and uses the player's media type to pick the series
 * or the anime playback path. The other ad events do nothing.
 */
package app.player.callbacks;

import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

import player.controls.PlayerController;
import responses.CommentsResponse;

public class AdDisplayHandler implements AdDisplayListener {
    public final CommentsResponse item;
    public final int position;
    public final EasyPlexMainPlayer player;


    public AdDisplayHandler(EasyPlexMainPlayer player, CommentsResponse item, int position) {
        this.player = player;
        this.item = item;
        this.position = position;
    }

    @Override
    public void adHidden(Ad ad) {

    }

    @Override
    public void adDisplayed(Ad ad) {

        // Only the exact string "1" selects the series path. Any other media type, including
        // anime, goes to the anime path.
        if (((PlayerController) player.getPlayerController()).getMediaType().equals("1")) {
            player.playSeriesEpisode(item, position);
        } else {
            player.playAnimeEpisode(item, position);
        }

    }

    @Override
    public void adClicked(Ad ad) {

    }

    @Override
    public void adNotDisplayed(Ad ad) {

    }
}
