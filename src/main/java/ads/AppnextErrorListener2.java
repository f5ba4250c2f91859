/*
 * Appnext ad-error callback whose behaviour is picked by a kind code; the shared instances are
 * created once, with INSTANCE the same object as DEFAULT_INSTANCE (kind 0) and ALT_INSTANCE using
 * kind 1.
 */
package ads;

import com.appnext.core.callbacks.OnAdError;

public final class AppnextErrorListener2
    implements OnAdError {
    public static final AppnextErrorListener2 DEFAULT_INSTANCE =
        new AppnextErrorListener2(0);
    public static final AppnextErrorListener2 ALT_INSTANCE =
        new AppnextErrorListener2(1);
    public static final AppnextErrorListener2 INSTANCE = DEFAULT_INSTANCE;
    public final int kind;

    public AppnextErrorListener2(int kind) {
        this.kind = kind;
    }

    @Override
    public final void adError(String str) {
        switch (kind) {
            case 0: {
                int eventId = AppnextManager.AdEventIds.current;
                return;
            }
            default:
                return;
        }
    }
}
