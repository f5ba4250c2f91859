/*
 * Implements the Vungle load callback with empty handlers, so ad load success and load errors are
 * ignored and the controller given to the constructor is discarded.
 */
package app.ui.handlers;

import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.error.VungleException;

public class AdLoadCallback implements LoadAdCallback {
    @Override
    public void onAdLoad(String id) {
    }

    @Override
    public void onError(String id, VungleException exception) {
    }

    public AdLoadCallback(ViewerFragment.AdController controller) {
    }
}
