/*
 * Receives Vungle ad-load results without acting on them: the constructor keeps nothing from the
 * player passed in, and both callbacks are empty.
 */
package app.player.callbacks;

import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.error.VungleException;

public class VungleLoadCallback implements LoadAdCallback {
    public VungleLoadCallback(EasyPlexMainPlayer easyPlexMainPlayer) {

    }

    @Override
    public void onAdLoad(String id) {

    }


    @Override
    public void onError(String id, VungleException exception) {

    }
}
