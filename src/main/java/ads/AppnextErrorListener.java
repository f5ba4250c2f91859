package ads;

import com.appnext.core.callbacks.OnAdError;

/**
 * A single shared instance; an Appnext ad error does not touch playback.
 */
public final class AppnextErrorListener implements OnAdError {
    public static final AppnextErrorListener INSTANCE = new AppnextErrorListener();

    @Override
    public final void adError(String str) {
        int i = EpisodeListAdapter.EpisodeViewHolder.VIEW_TYPE;
    }
}
