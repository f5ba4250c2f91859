/*
 * Appnext ad-click callback with two shared instances, MOVIE (0) and SERIE (1). A click reads a
 * static value from the movie details activity or from the live TV view holder, and nothing else
 * changes.
 */
package app.ads.callbacks;

import com.appnext.core.callbacks.OnAdClicked;
import com.dordalia.ui.moviedetails.MovieDetailsActivity;

import ads.LiveTvAdapter;

// Click Listeners

public final class DetailsAdClickListener implements OnAdClicked {

    public static final DetailsAdClickListener MOVIE = new DetailsAdClickListener(0);
    public  static final DetailsAdClickListener SERIE = new DetailsAdClickListener(1);

    /**
     * Only 0 picks the movie branch. Every other value goes to the default live TV branch.
     */
    public final int variant;
    public DetailsAdClickListener(int variant) {
        this.variant = variant;
    }

    @Override
    public final void adClicked() {
        // Only reads a class constant; the value is unused
        switch (variant) {
            case 0:
                int total = MovieDetailsActivity.DEFAULT_FLAG;
                return;

            default:
                int viewType = LiveTvAdapter.LiveTvViewHolder.viewType;
                return;
        }
    }
}
