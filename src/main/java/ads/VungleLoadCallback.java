package ads;

import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.error.VungleException;

/**
 * Load callback of the episode ad dialog; both methods do nothing, and the handler passed to the
 * constructor is not kept.
 */
public class VungleLoadCallback implements LoadAdCallback {
    public VungleLoadCallback(AdCompletionHost.AdCompletionHandler handler) {
    }

    @Override
    public void onAdLoad(String id) {
    }

    @Override
    public void onError(String placementId, VungleException e) {
    }
}
