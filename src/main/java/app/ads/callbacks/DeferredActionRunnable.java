package app.ads.callbacks;

import com.dordalia.R;
import com.dordalia.ui.moviedetails.MovieNotificationLaunchActivity;
import com.google.android.exoplayer2.ext.ima.ImaServerSideAdInsertionMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.gms.cast.framework.IntroductoryOverlay;
import com.my.target.common.MyTargetContentProvider;
import com.my.tracker.obfuscated.p0_2;

import castoverlay.OverlayDismissedListener;
import app.ui.watchlist.FavouriteAdapter;

/**
 * One Runnable covers six deferred actions chosen by kind. target must have the type its kind
 * expects, and any kind above 4 reaches the last branch.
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
                // Anchors the cast introduction to the cast button. setSingleTime keeps it from
                // showing again once it has been seen.
                MovieNotificationLaunchActivity activity = (MovieNotificationLaunchActivity) this.target;

                activity.introductoryOverlay = new IntroductoryOverlay.Builder(activity, activity.castButton).setTitleText(activity.getString(R.string.introducing_cast)).setOverlayColor(R.color.primary).setSingleTime().setOnOverlayDismissedListener(new OverlayDismissedListener(activity, 6)).build();
                activity.introductoryOverlay.show();
                return;
            // Kind 1 switches the favourites adapter's listener into its loading state.
            case 1:
                ((FavouriteAdapter.FavouriteViewHolder) this.target).this$0.listener.setLoading(true);
                return;
            case 2:
                ImaServerSideAdInsertionMediaSource.c((ImaServerSideAdInsertionMediaSource) this.target);
                return;
            case 3:
                SsMediaSource.a((SsMediaSource) this.target);
                return;
            case 4:
                MyTargetContentProvider.a((MyTargetContentProvider) this.target);
                return;
            default:
                p0_2.d((p0_2) this.target);
                return;
        }
    }
}
