package adcallbacks;

import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

import app.player.callbacks.InterstitialAdCallback;
import responses.CommentsResponse;

/**
 * The player's AdMob unlock load callback ({@link InterstitialAdCallback}) under the name the unlock dialog uses.
 */
public class AdMobInterstitialListener extends InterstitialAdCallback {

    public AdMobInterstitialListener(EasyPlexMainPlayer player, CommentsResponse item, int index) {
        super(player, item, index);
    }
}
