/*
 * Holds a single shared Appnext error callback in INSTANCE; it ignores every ad error message.
 */
package ads;

import com.appnext.core.callbacks.OnAdError;

public final class LiveTvAppnextErrorListener implements OnAdError {

    public static final LiveTvAppnextErrorListener INSTANCE = new LiveTvAppnextErrorListener();

    @Override
    public final void adError(String it) {
    }
}
