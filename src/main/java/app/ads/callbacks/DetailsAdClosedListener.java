/*
 * Appnext ad-closed callback for the movie details screen. It resumes what the ad interrupted for
 * the same media: playback, or the downloads dialog.
 */
package app.ads.callbacks;

import com.appnext.core.callbacks.OnAdClosed;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.moviedetails.MovieDetailsActivity;

public final class DetailsAdClosedListener implements OnAdClosed {
    public final MovieDetailsActivity activity;
    /**
     * Fixed when the listener is built. True continues to playMedia and false to
     * showDownloadsDialog.
     */
    public final boolean play;
    public final Media media;

    public DetailsAdClosedListener(MovieDetailsActivity activity, boolean play, Media media) {
        this.activity = activity;
        this.play = play;
        this.media = media;
    }

    @Override
    public final void onAdClosed() {
        int flag = MovieDetailsActivity.DEFAULT_FLAG;
        if (play) {
            activity.playMedia(media);
        } else {
            activity.showDownloadsDialog(media);
        }
    }
}
