/*
 * An ad load callback whose handlers are empty, so a load success or error triggers nothing here;
 * the constructor keeps no reference to the holder.
 */
package app.ui.handlers;

import ads.EpisodeAdapter.AdDialogHolder;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.error.VungleException;

public class VungleAdLoadCallback implements LoadAdCallback {

    public VungleAdLoadCallback(AdDialogHolder owner) {

    }

    @Override
    public void onAdLoad(String id) {

    }

    @Override
    public void onError(String id, VungleException e) {

    }
}
