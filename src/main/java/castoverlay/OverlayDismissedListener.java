package castoverlay;

import com.dordalia.ui.moviedetails.MovieNotificationLaunchActivity;
import com.google.android.gms.cast.framework.IntroductoryOverlay;

/**
 * Told when a screen's introductory cast overlay is dismissed; the screen then drops the overlay.
 * kind 6 is the movie notification screen, the only screen that builds it.
 */
public final class OverlayDismissedListener implements IntroductoryOverlay.OnOverlayDismissedListener {
    public final Object target;
    public final int kind;

    public OverlayDismissedListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onOverlayDismissed() {
        ((MovieNotificationLaunchActivity) target).introductoryOverlay = null;
    }
}
