package adcallbacks;

import com.appnext.core.callbacks.OnAdClosed;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

import player.controls.PlayerController;
import responses.CommentsResponse;

/**
 * Plays the chosen episode when the player's Appnext unlock interstitial is closed: media type "1"
 * plays a series episode, any other value an anime episode.
 */
public class AppnextClosedCallback implements OnAdClosed {

    public final EasyPlexMainPlayer player;
    public final CommentsResponse item;
    public final int index;

    public AppnextClosedCallback(EasyPlexMainPlayer player, CommentsResponse item, int index) {
        this.player = player;
        this.item = item;
        this.index = index;
    }

    @Override
    public void onAdClosed() {
        if (((PlayerController) player.getPlayerController()).getMediaType().equals("1")) {
            player.playSeriesEpisode(item, index);
        } else {
            player.playAnimeEpisode(item, index);
        }
    }
}
