/*
 * Waits for the ad SDK's close callback, then resumes playback in the series details screen with
 * the history entry and media it was built with. Playback therefore picks up only once the ad is
 * gone.
 */
package app.listeners2;

import com.appnext.core.callbacks.OnAdClosed;
import com.dordalia.data.local.entity.History;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.seriedetails.SerieDetailsActivity;

public final class AdClosedListener implements OnAdClosed {
    public final SerieDetailsActivity activity;
    public final History history;
    public final Media media;

    public final void onAdClosed() {
        this.activity.resumePlayback(this.history, this.media);
    }

    public AdClosedListener(SerieDetailsActivity serieDetailsActivity, History history, Media media) {
        this.activity = serieDetailsActivity;
        this.history = history;
        this.media = media;
    }
}
