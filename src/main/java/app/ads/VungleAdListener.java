/*
 * Implements Vungle's PlayAdCallback with handlers that all do nothing, so ad start, end, reward,
 * click and error events are received and dropped.
 */
package app.ads;

import com.dordalia.ui.base.BaseActivity;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.error.VungleException;

public class VungleAdListener implements PlayAdCallback {

    /**
     * The activity argument is not stored, and no callback uses it.
     */
    public VungleAdListener(BaseActivity activity) {
    }

    @Override
    public void onAdEnd(String placementReferenceId, boolean wasSuccessfulView, boolean wasCallToActionClicked) {
    }

    @Override
    public void onAdStart(String placementReferenceId) {
    }

    /**
     * This single-argument onAdEnd overload is also empty, alongside the three-argument one above.
     */
    @Override
    public void onAdEnd(String placementReferenceId) {

    }

    @Override
    public void onAdRewarded(String placementReferenceId) {
    }

    /**
     * Play errors are swallowed here, and nothing is logged or shown.
     */
    @Override
    public void onError(String placementReferenceId, VungleException throwable) {

    }

    @Override
    public void onAdViewed(String placementReferenceId) {

    }

    @Override
    public void onAdClick(String placementReferenceId) {

    }

    @Override
    public void onAdLeftApplication(String placementReferenceId) {

    }

    @Override
    public void creativeId(String creativeId) {

    }
}
