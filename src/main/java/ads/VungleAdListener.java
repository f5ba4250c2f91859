package ads;

import android.app.Activity;

import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.error.VungleException;

/**
 * Load callback for the Vungle rewarded placement a details screen preloads; the ad is played
 * later with its own play callback, so nothing is done here.
 */
public final class VungleAdListener implements LoadAdCallback {
    public VungleAdListener(Activity activity) {
    }

    @Override
    public void onAdLoad(String placementId) {
    }

    @Override
    public void onError(String placementId, VungleException exception) {
    }
}
