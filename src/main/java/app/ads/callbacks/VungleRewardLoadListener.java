package app.ads.callbacks;

import com.dordalia.ui.moviedetails.MovieNotificationLaunchActivity;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.error.VungleException;

/**
 * Load callback for the Vungle rewarded placement of the movie notification screen; the ad is
 * played with its own play callback (MovieNotificationVungleCallback), so nothing is done here.
 */
public final class VungleRewardLoadListener implements LoadAdCallback {
    public final MovieNotificationLaunchActivity activity;

    public VungleRewardLoadListener(MovieNotificationLaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoad(String placementId) {
    }

    @Override
    public void onError(String placementId, VungleException exception) {
    }
}
