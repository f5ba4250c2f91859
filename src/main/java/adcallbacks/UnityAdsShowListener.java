package adcallbacks;

import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

import app.player.callbacks.UnityAdShowListener2;
import responses.CommentsResponse;

/**
 * The player's Unity unlock listener ({@link UnityAdShowListener2}) under the name the unlock dialog uses.
 */
public class UnityAdsShowListener extends UnityAdShowListener2 {

    public UnityAdsShowListener(EasyPlexMainPlayer player, CommentsResponse item, int index) {
        super(player, item, index);
    }
}
