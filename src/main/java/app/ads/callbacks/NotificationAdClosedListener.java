/*
 * Appnext ad-closed callback for the notification-launched movie screen. Closing the ad always
 * starts playback of the media given at construction.
 */
package app.ads.callbacks;

import com.appnext.core.callbacks.OnAdClosed;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.moviedetails.MovieNotificationLaunchActivity;

public final class NotificationAdClosedListener implements OnAdClosed {
    public final MovieNotificationLaunchActivity activity;
    /**
     * The item to play once the ad is closed.
     */
    public final Media media;

    public NotificationAdClosedListener(MovieNotificationLaunchActivity activity, Media media) {
        this.activity = activity;
        this.media = media;
    }

    @Override
    public final void onAdClosed() {
        int flag = MovieNotificationLaunchActivity.DEFAULT_FLAG;
        activity.playMedia(media);
    }
}
