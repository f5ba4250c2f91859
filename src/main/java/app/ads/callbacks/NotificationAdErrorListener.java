/*
 * Appnext error callback that shows the SDK's error message in a short toast on the
 * notification-launched movie screen.
 */
package app.ads.callbacks;

import android.widget.Toast;

import com.appnext.core.callbacks.OnAdError;
import com.dordalia.ui.moviedetails.MovieNotificationLaunchActivity;

public final class NotificationAdErrorListener implements OnAdError {
    public final MovieNotificationLaunchActivity activity;

    public NotificationAdErrorListener(MovieNotificationLaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void adError(String s) {
        int flag = MovieNotificationLaunchActivity.DEFAULT_FLAG;
        // String concatenation makes a null message show as the text "null" rather than throw.
        Toast.makeText(activity, "" + s, Toast.LENGTH_SHORT).show();
    }
}
