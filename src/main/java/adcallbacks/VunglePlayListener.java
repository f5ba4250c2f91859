package adcallbacks;

import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

import app.player.callbacks.VunglePlayCallback;
import responses.CommentsResponse;

/**
 * The player's Vungle unlock listener ({@link VunglePlayCallback}) under the name the unlock dialog uses.
 */
public class VunglePlayListener extends VunglePlayCallback {

    public VunglePlayListener(EasyPlexMainPlayer player, CommentsResponse item, int index) {
        super(player, item, index);
    }
}
