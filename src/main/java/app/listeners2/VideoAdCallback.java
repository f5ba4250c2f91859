/*
 * Receives video ad playback events. Every callback, including end, reward and error, does
 * nothing, so ad events never change the screen.
 */
package app.listeners2;

import com.dordalia.ui.seriedetails.SerieDetailsActivity;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.error.VungleException;

public class VideoAdCallback implements PlayAdCallback {

    /**
     * The activity argument is dropped; no field keeps it.
     */
    public VideoAdCallback(SerieDetailsActivity activity) {
    }

    @Override
    public void onAdEnd(String id, boolean completed, boolean isCTAClicked) {

    }

    @Override
    public void onAdEnd(String id) {
    }

    @Override
    public void onAdStart(String id) {
    }

    @Override
    public void onAdClick(String id) {
    }

    @Override
    public void onAdLeftApplication(String id) {
    }

    @Override
    public void creativeId(String id) {
    }

    @Override
    public void onAdViewed(String id) {
    }

    @Override
    public void onAdRewarded(String id) {

    }

    @Override
    public void onError(String id, VungleException exception) {

    }


}
