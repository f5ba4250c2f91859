package adhelpers;

import android.widget.Toast;

import com.appnext.core.callbacks.OnAdError;
import com.dordalia.ui.streaming.StreamingetailsActivity;

/**
 * Shows an Appnext rewarded video error in a short toast; nothing plays.
 */
public final class AppnextAdErrorCallback implements OnAdError {
    public final StreamingetailsActivity activity;

    public AppnextAdErrorCallback(StreamingetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void adError(String error) {
        Toast.makeText(activity, "" + error, Toast.LENGTH_SHORT).show();
    }
}
