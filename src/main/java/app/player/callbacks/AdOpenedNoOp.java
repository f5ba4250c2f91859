/*
 * Shared, stateless Appnext ad-opened listener that only reads EasyPlexMainPlayer.defaultMode on
 * each call, so one instance can be reused for every ad.
 */
package app.player.callbacks;

import com.appnext.core.callbacks.OnAdOpened;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

/** Singleton no-op OnAdOpened. */
public final class AdOpenedNoOp implements OnAdOpened {
    public static final AdOpenedNoOp INSTANCE = new AdOpenedNoOp();

    @Override
    public final void adOpened() {
        int defaultMode = EasyPlexMainPlayer.defaultMode;
    }
}
