/*
 * Empty Appnext ad-opened callback with two preset instances, kind 0 and kind 1; opening an ad
 * triggers no action for either.
 */
package app.ads.callbacks;

import com.appnext.core.callbacks.OnAdOpened;

public final class AdOpenedListener implements OnAdOpened {

    public AdOpenedListener(int i) {
        this.kind = i;
    }

    public final int kind;

    public static final AdOpenedListener INSTANCE_DETAILS = new AdOpenedListener(0);

    public static final AdOpenedListener INSTANCE_RELATED = new AdOpenedListener(1);


    @Override
    public final void adOpened() {
        // Nothing to do when the ad is opened.
    }
}
