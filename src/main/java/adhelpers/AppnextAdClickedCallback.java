package adhelpers;

import com.appnext.core.callbacks.OnAdClicked;

/**
 * The Appnext rewarded video's "clicked" callback on the stream details screen; nothing is done then.
 */
public final class AppnextAdClickedCallback implements OnAdClicked {
    public static final AppnextAdClickedCallback INSTANCE = new AppnextAdClickedCallback();

    private AppnextAdClickedCallback() {
    }

    @Override
    public void adClicked() {
    }
}
