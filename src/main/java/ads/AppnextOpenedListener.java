/*
 * Appnext ad-opened callback with a kind code fixed at construction; the static DEFAULT_INSTANCE,
 * which INSTANCE also points to, uses kind 0 and ALT_INSTANCE uses kind 1, and both can be shared
 * since the kind is final.
 */
package ads;

import com.appnext.core.callbacks.OnAdOpened;

public final class AppnextOpenedListener
    implements OnAdOpened {
    public static final AppnextOpenedListener DEFAULT_INSTANCE =
        new AppnextOpenedListener(0);
    public static final AppnextOpenedListener ALT_INSTANCE =
        new AppnextOpenedListener(1);
    public static final AppnextOpenedListener INSTANCE = DEFAULT_INSTANCE;
    public final int kind;

    public AppnextOpenedListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void adOpened() {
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
