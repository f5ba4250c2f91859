/*
 * Appnext ad-opened callback in two shared instances, MOVIE (0) and SERIE (1). Opening an ad only
 * reads a static constant of the matching details activity, and no state changes.
 */
package app.ads.callbacks;

import com.appnext.core.callbacks.OnAdOpened;
import com.dordalia.ui.moviedetails.MovieNotificationLaunchActivity;
import com.dordalia.ui.seriedetails.SerieDetailsActivity;

public final class RewardAppnextOpenedListener implements OnAdOpened {

    public static final RewardAppnextOpenedListener MOVIE = new RewardAppnextOpenedListener(0);
    public  static final RewardAppnextOpenedListener SERIE = new RewardAppnextOpenedListener(1);

    /**
     * 0 selects the movie branch, and every other value falls to the series branch.
     */
    public final int variant;
    public RewardAppnextOpenedListener(int variant) {
        this.variant = variant;
    }

    @Override
    public final void adOpened() {
        // Only reads the activity's class constant; the value is unused
        switch (variant) {
            case 0:
                int total = MovieNotificationLaunchActivity.DEFAULT_FLAG;
                return;

            default:
                int count = SerieDetailsActivity.DEFAULT_FLAG;
                return;
        }
    }
}
