package ads;

import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.callbacks.OnAdLoaded;

/**
 * A single shared instance; a loaded Appnext ad does not touch playback.
 */
public final class AppnextLoadedListener implements OnAdLoaded {
    public static final AppnextLoadedListener INSTANCE = new AppnextLoadedListener();

    @Override
    public final void adLoaded(String str, AppnextAdCreativeType appnextAdCreativeType) {
        int i = EpisodeListAdapter.EpisodeViewHolder.VIEW_TYPE;
    }
}
