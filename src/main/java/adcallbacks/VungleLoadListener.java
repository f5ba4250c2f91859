package adcallbacks;

import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.error.VungleException;

/**
 * Vungle load callback of the player's source dialog; both methods do nothing, and the player
 * passed to the constructor is not kept.
 */
public class VungleLoadListener implements LoadAdCallback {
    public VungleLoadListener(EasyPlexMainPlayer player) {
    }

    @Override
    public void onAdLoad(String id) {
    }

    @Override
    public void onError(String placementId, VungleException e) {
    }
}
