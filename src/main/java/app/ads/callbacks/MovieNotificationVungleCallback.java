/*
 * Opens the notified media after a Vungle ad finishes, from the notification launch activity. Only
 * the three-argument onAdEnd acts. Every other callback, including onError, is empty, so a failed
 * ad never reaches openMedia from here.
 */
package app.ads.callbacks;

import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.moviedetails.MovieNotificationLaunchActivity;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.error.VungleException;

public class MovieNotificationVungleCallback implements PlayAdCallback {
    public final MovieNotificationLaunchActivity activity;
    public final Media media;

    public MovieNotificationVungleCallback(MovieNotificationLaunchActivity activity, Media media) {
        this.activity = activity;
        this.media = media;
    }

    @Override
    public void onAdEnd(String id, boolean completed, boolean isCTAClicked) {
        // Runs whether or not the ad was completed or its call-to-action clicked; both flags are
        // ignored.
        activity.openMedia(media);
    }

    @Override
    public void creativeId(String creativeId) {

    }

    @Override
    public void onAdStart(String id) {

    }

    @Override
    public void onAdEnd(String id) {

    }

    @Override
    public void onAdClick(String id) {

    }

    @Override
    public void onAdLeftApplication(String id) {

    }

    @Override
    public void onAdViewed(String id) {

    }

    @Override
    public void onAdRewarded(String id) {

    }

    @Override
    public void onError(String id, VungleException cause) {

    }
}
