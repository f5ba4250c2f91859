/*
 * Empty Appnext ad-loaded callback, shared through two preset instances that differ only in their
 * kind value; a loaded ad triggers no action.
 */
package app.ads.callbacks;

import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.callbacks.OnAdLoaded;

public final class AdLoadedListener implements OnAdLoaded {

    public AdLoadedListener(int i) {
        this.kind = i;
    }

    /**
     * Set by the constructor; adLoaded does not read it.
     */
    public final int kind;

    public static final AdLoadedListener INSTANCE_LOADED_VIEW = new AdLoadedListener(0);

    public static final AdLoadedListener INSTANCE_RELATED_VIEW = new AdLoadedListener(1);


    @Override
    public final void adLoaded(String placementId, AppnextAdCreativeType creativeType) {
        // Nothing to do once the ad has loaded.
    }
}
