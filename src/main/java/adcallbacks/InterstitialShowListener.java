package adcallbacks;

import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

import app.player.callbacks.AdDisplayHandler;
import responses.CommentsResponse;

/**
 * The player's StartApp unlock listener ({@link AdDisplayHandler}) under the name the unlock dialog uses.
 */
public class InterstitialShowListener extends AdDisplayHandler {

    public InterstitialShowListener(EasyPlexMainPlayer player, CommentsResponse item, int index) {
        super(player, item, index);
    }
}
