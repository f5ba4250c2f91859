/*
 * A Vungle load callback that does nothing: the activity passed in is not stored, and both the
 * load event and the error event are ignored.
 */
package app.listeners2;

import com.dordalia.ui.seriedetails.EpisodeDetailsActivity;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.error.VungleException;

public class VungleLoadCallback implements LoadAdCallback {

    public VungleLoadCallback(EpisodeDetailsActivity activity) {
        super();
    }

    @Override
    public void onAdLoad(String id) {

    }

    @Override
    public void onError(String id, VungleException exception) {

    }
}
