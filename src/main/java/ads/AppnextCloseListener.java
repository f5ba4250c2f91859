/*
 * Plays the captured media item through the static LiveTvAdapter.playMedia when an Appnext ad
 * closes; the view holder only supplies its adapter.
 */
package ads;

import com.appnext.core.callbacks.OnAdClosed;
import com.dordalia.data.local.entity.Media;

public final class AppnextCloseListener implements OnAdClosed {
    public final LiveTvAdapter.LiveTvViewHolder holder;

    public final Media media;

    public AppnextCloseListener(LiveTvAdapter.LiveTvViewHolder holder, Media media) {
        this.holder = holder;
        this.media = media;
    }

    @Override
    public final void onAdClosed() {
        LiveTvAdapter.playMedia(holder.adapter, media);
    }
}
