/*
 * Receives ad errors from the Appnext SDK and shows the message as a short toast on the stored
 * EpisodeDetailsActivity.
 */
package app.listeners2;

import android.widget.Toast;

import com.appnext.core.callbacks.OnAdError;
import com.dordalia.ui.seriedetails.EpisodeDetailsActivity;

public final class AppnextErrorListener implements OnAdError {
    public final EpisodeDetailsActivity activity;

    @Override
    public final void adError(String message) {
        EpisodeDetailsActivity activity = this.activity;
        // Concatenating with an empty string turns a null message into the text "null" instead of
        // throwing.
        Toast.makeText(activity, "" + message, Toast.LENGTH_SHORT).show();
    }

    public AppnextErrorListener(EpisodeDetailsActivity activity) {
        this.activity = activity;
    }
}
