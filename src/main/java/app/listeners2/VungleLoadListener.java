/*
 * Satisfies Vungle's LoadAdCallback with empty handlers; the constructor discards the
 * SerieDetailsActivity, so load and error reports have no effect.
 */
package app.listeners2;

import com.dordalia.ui.seriedetails.SerieDetailsActivity;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.error.VungleException;

public class VungleLoadListener
        implements LoadAdCallback {
    public VungleLoadListener(SerieDetailsActivity activity) {
    }

    @Override
    public void onAdLoad(String placementID) {

    }

    @Override
    public void onError(String placementID, VungleException exception) {

    }
}
