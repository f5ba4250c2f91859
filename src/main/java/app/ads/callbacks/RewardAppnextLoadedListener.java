/*
 * Appnext ad-loaded callback in two shared instances, MOVIE (0) and SERIE (1). A load only reads a
 * static constant of the matching details activity. The ad is not shown from here, and no state
 * changes.
 */
package app.ads.callbacks;

import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.callbacks.OnAdLoaded;
import com.dordalia.ui.moviedetails.MovieNotificationLaunchActivity;
import com.dordalia.ui.seriedetails.SerieDetailsActivity;

public final class RewardAppnextLoadedListener implements OnAdLoaded {

    public static final RewardAppnextLoadedListener MOVIE = new RewardAppnextLoadedListener(0);
    public  static final RewardAppnextLoadedListener SERIE = new RewardAppnextLoadedListener(1);

    /**
     * 0 selects the movie branch, and every other value falls to the series branch.
     */
    public final int variant;
    public RewardAppnextLoadedListener(int variant) {
        this.variant = variant;
    }

    /**
     * The placement string and creative type passed in are never examined.
     */
    @Override
    public final void adLoaded(String s, AppnextAdCreativeType appnextAdCreativeType) {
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
