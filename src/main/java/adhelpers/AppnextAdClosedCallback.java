/*
 * Plays the stream held since construction when the Appnext rewarded video on the live stream
 * details screen closes.
 */
package adhelpers;

import com.appnext.core.callbacks.OnAdClosed;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.streaming.StreamingetailsActivity;

/**
 * When the Appnext rewarded video closes, the stream it unlocked plays.
 */
public final class AppnextAdClosedCallback implements OnAdClosed {
    public final StreamingetailsActivity activity;
    public final Media movie;

    public AppnextAdClosedCallback(StreamingetailsActivity activity, Media movie) {
        this.activity = activity;
        this.movie = movie;
    }

    @Override
    public void onAdClosed() {
        // Playback follows any close, because this callback gets no completion state to look at.
        activity.playMedia(movie);
    }
}
