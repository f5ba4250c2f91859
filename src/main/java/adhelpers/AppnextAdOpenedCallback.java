package adhelpers;

import com.appnext.core.callbacks.OnAdOpened;

/**
 * The Appnext rewarded video's "opened" callback on the stream details screen; nothing is done then.
 */
public final class AppnextAdOpenedCallback implements OnAdOpened {
    public static final AppnextAdOpenedCallback INSTANCE = new AppnextAdOpenedCallback();

    private AppnextAdOpenedCallback() {
    }

    @Override
    public void adOpened() {
    }
}
