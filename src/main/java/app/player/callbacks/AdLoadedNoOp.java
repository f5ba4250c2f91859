/*
 * Shared, stateless Appnext ad-loaded listener; each call reads EasyPlexMainPlayer.defaultMode
 * into a local and ignores the ad id and creative type, so one instance can serve any number of
 * ads.
 */
package app.player.callbacks;

import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.callbacks.OnAdLoaded;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

/** Singleton no-op OnAdLoaded. */
public final class AdLoadedNoOp implements OnAdLoaded {
    public static final AdLoadedNoOp INSTANCE = new AdLoadedNoOp();

    @Override
    public final void adLoaded(String id, AppnextAdCreativeType creativeType) {
        int defaultMode = EasyPlexMainPlayer.defaultMode;
    }
}
