/*
 * Deferred work meant to be posted and run later. It either shows the cast introduction overlay on
 * the notification-launched movie screen or switches a favourites list listener into its loading
 * state.
 */
package app.ads.callbacks;

import com.dordalia.R;
import com.dordalia.ui.moviedetails.MovieNotificationLaunchActivity;
import com.google.android.gms.cast.framework.IntroductoryOverlay;

import castoverlay.OverlayDismissedListener;
import app.ui.watchlist.FavouriteAdapter;

/**
 * One Runnable covers two deferred actions chosen by kind. target must have the type its kind
 * expects, and any other kind does nothing.
 */
public final class DeferredActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MovieNotificationLaunchActivity activity = (MovieNotificationLaunchActivity) this.target;

                // The overlay is anchored to the activity's cast button and marked setSingleTime,
                // so the Cast framework shows it only once. Its dismissal goes to
                // OverlayDismissedListener with code 6, and it is stored on the activity before
                // being shown.
                activity.introductoryOverlay = new IntroductoryOverlay.Builder(activity, activity.castButton).setTitleText(activity.getString(R.string.introducing_cast)).setOverlayColor(R.color.primary).setSingleTime().setOnOverlayDismissedListener(new OverlayDismissedListener(activity, 6)).build();
                activity.introductoryOverlay.show();
                return;
            // Reaches the favourites adapter's listener through the view holder's outer-instance
            // reference and sets it loading.
            case 1:
                ((FavouriteAdapter.FavouriteViewHolder) this.target).this$0.listener.setLoading(true);
                return;
        }
    }
}
