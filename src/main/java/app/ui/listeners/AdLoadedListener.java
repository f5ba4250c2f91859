/*
 * Implements the AppNext loaded callback with no action in either mode; the shared instances first
 * and second differ only in mode and can be passed wherever an OnAdLoaded is needed.
 */
package app.ui.listeners;

import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.callbacks.OnAdLoaded;

/**
 * Unified AppNext ad loaded listener.
 */
public final class AdLoadedListener implements OnAdLoaded {
    public final int mode;

    public static final AdLoadedListener first = new AdLoadedListener(0);

    public static final AdLoadedListener second = new AdLoadedListener(1);

    public AdLoadedListener(int mode) {
        this.mode = mode;
    }

    @Override
    public void adLoaded(String id, AppnextAdCreativeType creativeType) {
        // Nothing to do once the ad has loaded
        switch (mode) {
            case 0:
                break;
            case 1:
            default:
                break;
        }
    }
}
