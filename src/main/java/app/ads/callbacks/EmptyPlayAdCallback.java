/*
 * Vungle play callback for the movie details screen that ignores every event: start, view, click,
 * reward, end and error. Showing an ad through it leads to no follow-up action.
 */
package app.ads.callbacks;

import com.dordalia.ui.moviedetails.MovieDetailsActivity;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.error.VungleException;

public class EmptyPlayAdCallback implements PlayAdCallback {
        /**
         * The activity parameter is not kept, so nothing here reaches back to the screen.
         */
        public EmptyPlayAdCallback(MovieDetailsActivity parm1) {
        }

    @Override
    public void creativeId(String creativeId) {

    }

    @Override
    public void onAdLeftApplication(String id) {

    }

    @Override
    public void onAdClick(String id) {

    }

    @Override
    public void onAdRewarded(String id) {

    }

    @Override
    public void onAdStart(String id) {

    }

    @Override
    public void onAdViewed(String id) {

    }

    @Override
    public void onAdEnd(String id) {

    }

    /**
     * Both onAdEnd forms exist because the interface declares them, and neither does anything.
     */
    @Override
    public void onAdEnd(String id, boolean completed, boolean isCTAClicked) {

    }

    @Override
    public void onError(String id, VungleException exception) {

    }
}
