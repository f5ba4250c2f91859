/*
 * Appnext ad-loaded callback selected by a kind code and shared as static instances:
 * DEFAULT_INSTANCE and INSTANCE are one object with kind 0, while ALT_INSTANCE has kind 1.
 */
package ads;

import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.callbacks.OnAdLoaded;

public final class AppnextLoadedListener2
    implements OnAdLoaded {
    public static final AppnextLoadedListener2 DEFAULT_INSTANCE =
        new AppnextLoadedListener2(0);
    public static final AppnextLoadedListener2 ALT_INSTANCE =
        new AppnextLoadedListener2(1);
    public static final AppnextLoadedListener2 INSTANCE = DEFAULT_INSTANCE;
    public final int kind;

    public AppnextLoadedListener2(int kind) {
        this.kind = kind;
    }

    @Override
    public final void adLoaded(String str,
        AppnextAdCreativeType appnextAdCreativeType) {
        // Neither the placement string nor the creative type is read; each kind returns from this
        // switch.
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
