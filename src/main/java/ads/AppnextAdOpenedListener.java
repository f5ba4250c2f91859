/*
 * Stateless Appnext open callback used through its single instance, and opening an ad only reads a
 * view-type constant.
 */
package ads;

import com.appnext.core.callbacks.OnAdOpened;

public final class AppnextAdOpenedListener implements OnAdOpened {
    public static final AppnextAdOpenedListener INSTANCE = new AppnextAdOpenedListener();

    @Override
    public final void adOpened() {
        int i = EpisodeListAdapter.EpisodeViewHolder.VIEW_TYPE;
    }
}
