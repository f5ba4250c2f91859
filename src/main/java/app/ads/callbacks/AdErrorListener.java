/*
 * Reports an Appnext ad error to the user by showing its message as a toast, using the movie
 * details activity's application context.
 */
package app.ads.callbacks;

import app.util.ImageLoader;

import com.appnext.core.callbacks.OnAdError;
import com.dordalia.ui.moviedetails.MovieDetailsActivity;

public final class AdErrorListener implements OnAdError {

    /**
     * Held only to reach the application context when an error arrives.
     */
    public final MovieDetailsActivity activity;

    public  AdErrorListener(MovieDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void adError(String it) {
        MovieDetailsActivity activity = this.activity;
        String message = it;
        ImageLoader.showToast(activity.getApplicationContext(), message);
    }
}
