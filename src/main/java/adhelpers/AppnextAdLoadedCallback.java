package adhelpers;

import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.callbacks.OnAdLoaded;

/**
 * The Appnext rewarded video's "loaded" callback on the stream details screen; nothing is done then.
 */
public final class AppnextAdLoadedCallback implements OnAdLoaded {
    public static final AppnextAdLoadedCallback INSTANCE = new AppnextAdLoadedCallback();

    private AppnextAdLoadedCallback() {
    }

    @Override
    public void adLoaded(String bannerId, AppnextAdCreativeType creativeType) {
    }
}
