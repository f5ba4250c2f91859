/*
 * Implements the Appnext ad-click callback with an empty handler. The two shared instances differ
 * only by a mode value that adClicked never reads.
 */
package app.ui.listeners;

import com.appnext.core.callbacks.OnAdClicked;

public final class AdClickListener implements OnAdClicked {
    public final int mode;

    public AdClickListener(int mode) {
        this.mode = mode;
    }

    public static final AdClickListener defaultInstance = new AdClickListener(0);

    public static final AdClickListener secondaryInstance = new AdClickListener(1);

    @Override
    public final void adClicked() {
        // No action is taken when the ad is clicked.
    }
}
