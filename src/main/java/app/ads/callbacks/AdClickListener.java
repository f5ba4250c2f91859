/*
 * Appnext ad-click callback offered as two shared instances, MOVIE with variant 0 and SERIE with
 * variant 1. A click only reads a static constant of the matching details activity and changes no
 * state.
 */
package app.ads.callbacks;

import com.appnext.core.callbacks.OnAdClicked;
import com.dordalia.ui.moviedetails.MovieNotificationLaunchActivity;
import com.dordalia.ui.seriedetails.SerieDetailsActivity;

// Click Listeners

public final class AdClickListener implements OnAdClicked {

    public static final AdClickListener MOVIE = new AdClickListener(0);
    public  static final AdClickListener SERIE = new AdClickListener(1);

    /**
     * Only 0 takes the movie branch. Every other value, 1 included, falls to the default series
     * branch.
     */
    public final int variant;
    public AdClickListener(int variant) {
        this.variant = variant;
    }

    @Override
    public final void adClicked() {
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
