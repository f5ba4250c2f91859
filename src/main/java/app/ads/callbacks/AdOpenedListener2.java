package app.ads.callbacks;

import com.appnext.core.callbacks.OnAdOpened;
import com.dordalia.ui.moviedetails.MovieNotificationLaunchActivity;
import com.dordalia.ui.seriedetails.SerieDetailsActivity;

public final class AdOpenedListener2 implements OnAdOpened {

    /**
     * These are shared instances. MOVIE (0) reads the notification launch activity's constant;
     * SERIE (1) and any other variant read the series details activity's.
     */
    public static final AdOpenedListener2 MOVIE = new AdOpenedListener2(0);
    public  static final AdOpenedListener2 SERIE = new AdOpenedListener2(1);

    public final int variant;
    public AdOpenedListener2(int variant) {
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
