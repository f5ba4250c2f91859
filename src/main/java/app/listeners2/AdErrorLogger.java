/*
 * A shared ad error callback that does nothing; the error string is ignored.
 */
package app.listeners2;

import com.appnext.core.callbacks.OnAdError;

public final class AdErrorLogger implements OnAdError {
    public static final AdErrorLogger INSTANCE = new AdErrorLogger();

    public final void adError(String str) {
    }
}
