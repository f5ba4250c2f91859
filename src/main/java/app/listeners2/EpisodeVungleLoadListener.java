/*
 * Satisfies Vungle's LoadAdCallback with empty handlers; the constructor discards the activity, so
 * load and error reports have no effect.
 */
package app.listeners2;

import com.dordalia.ui.seriedetails.EpisodeDetailsActivity;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.error.VungleException;

public class EpisodeVungleLoadListener
        implements LoadAdCallback {
    public EpisodeVungleLoadListener(EpisodeDetailsActivity activity) {
    }

    @Override
    public void onAdLoad(String placementID) {

    }

    @Override
    public void onError(String placementID, VungleException exception) {

    }
}
