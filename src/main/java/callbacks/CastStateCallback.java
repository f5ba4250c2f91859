package callbacks;

import com.dordalia.ui.moviedetails.MovieDetailsActivity;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;

/**
 * Shows the cast introduction on the movie details screen once a cast device can be reached.
 * kind tells call sites apart; the movie screen passes 4.
 */
public final class CastStateCallback implements CastStateListener {
    public final MovieDetailsActivity activity;
    public final int kind;

    public CastStateCallback(MovieDetailsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCastStateChanged(int newState) {
        if (newState != CastState.NO_DEVICES_AVAILABLE) {
            activity.updateCastOverlay();
        }
    }
}
