/*
 * Accepts Vungle ad load results and errors and ignores both; the owner passed to the constructor
 * is not kept.
 */
package app.listeners2;

import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.error.VungleException;

public class SerieNoOpVungleLoadCallback implements LoadAdCallback {
    public SerieNoOpVungleLoadCallback(SerieDetailsPresenter.AdController owner) {
    }

    @Override
    public void onAdLoad(String s) {
    }

    @Override
    public void onError(String s, VungleException e) {
    }
}
