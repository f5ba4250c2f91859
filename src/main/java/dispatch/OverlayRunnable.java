/*
 * Shows the cast framework's introductory overlay over a details screen's cast menu item when run.
 * The constructor only stores the screen and a kind. run picks the concrete activity type from the
 * kind, builds the overlay with the shared title text and colour, stores it on the activity and
 * shows it. It hands the same activity and kind to the dismissal listener.
 */
package dispatch;

import com.dordalia.R;
import com.dordalia.ui.moviedetails.MovieDetailsActivity;
import com.dordalia.ui.streaming.StreamingetailsActivity;
import com.google.android.gms.cast.framework.IntroductoryOverlay;

import app.dispatch2.ViewEventDispatcher;
import app.ui.listeners.CallbackDispatcher2;

/**
 * Posted by a details screen once its cast button is visible: shows the one-time cast
 * introduction anchored to that button. Kind 1 expects a MovieDetailsActivity, any other kind a
 * StreamingetailsActivity.
 */
public final class OverlayRunnable implements Runnable {
    /**
     * Typed as Object so one class serves both screens; run casts it according to kind, so a
     * target that does not match its kind throws ClassCastException.
     */
    public final Object target;
    public final int kind;

    public OverlayRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                MovieDetailsActivity activity = (MovieDetailsActivity) target;
                activity.introOverlay = new IntroductoryOverlay.Builder(activity, activity.mediaRouteMenuItem)
                        .setTitleText(activity.getString(R.string.introducing_cast)).setOverlayColor(R.color.primary)
                        .setSingleTime().setOnOverlayDismissedListener(new CallbackDispatcher2(activity, kind)).build();
                activity.introOverlay.show();
                return;
            }
            default: {
                StreamingetailsActivity activity = (StreamingetailsActivity) target;
                activity.introductoryOverlay = new IntroductoryOverlay.Builder(activity, activity.mediaRouteMenuItem)
                        .setTitleText(activity.getString(R.string.introducing_cast)).setOverlayColor(R.color.primary)
                        .setSingleTime().setOnOverlayDismissedListener(new ViewEventDispatcher(activity, kind)).build();
                activity.introductoryOverlay.show();
            }
        }
    }
}
