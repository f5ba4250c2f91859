/*
 * Once a StartApp video completes, plays the media or opens its downloads dialog on the movie
 * details screen, depending on the flag given at construction.
 */
package app.ads.callbacks;

import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.moviedetails.MovieDetailsActivity;
import com.startapp.sdk.adsbase.adlisteners.VideoListener;

public final class VideoCompletedListener implements VideoListener {

    public final MovieDetailsActivity activity;
    /**
     * True plays the media; false shows the downloads dialog instead.
     */
    public final boolean playAfterReward;
    public final Media media;

    public VideoCompletedListener(MovieDetailsActivity activity, boolean playAfterReward, Media media) {
        this.activity = activity;
        this.playAfterReward = playAfterReward;
        this.media = media;
    }

    @Override
    public final void onVideoCompleted() {
        if (playAfterReward) {
            activity.playMedia(media);
        } else {
            activity.showDownloadsDialog(media);
        }
    }
}
