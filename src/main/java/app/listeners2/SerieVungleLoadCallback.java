/*
 * Load callback for the series screen that keeps nothing from its activity argument and ignores
 * both successful loads and errors.
 */
package app.listeners2;

import com.dordalia.ui.seriedetails.SerieDetailsActivity;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.error.VungleException;

public class SerieVungleLoadCallback implements LoadAdCallback {
    public SerieVungleLoadCallback(SerieDetailsActivity activity) {
    }

    @Override
    public void onAdLoad(String placementReferenceId) {

    }

    @Override
    public void onError(String placementReferenceId, VungleException exception) { }
}
