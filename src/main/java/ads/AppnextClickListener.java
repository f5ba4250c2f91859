package ads;

import com.appnext.core.callbacks.OnAdClicked;

/**
 * A single shared instance; clicking an Appnext ad does not touch playback.
 */
public final class AppnextClickListener implements OnAdClicked {
    public static final AppnextClickListener INSTANCE = new AppnextClickListener();

    @Override
    public final void adClicked() {
        int i = EpisodeListAdapter.EpisodeViewHolder.VIEW_TYPE;
    }
}
