package adcallbacks;

import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.callbacks.OnAdLoaded;

import app.player.callbacks.AdLoadedNoOp;

/**
 * The player's shared Appnext load callback under the name the source dialog uses; it forwards to
 * {@link AdLoadedNoOp}.
 */
public final class AppnextLoadedCallback implements OnAdLoaded {
    public static final AppnextLoadedCallback INSTANCE = new AppnextLoadedCallback();

    @Override
    public final void adLoaded(String id, AppnextAdCreativeType creativeType) {
        AdLoadedNoOp.INSTANCE.adLoaded(id, creativeType);
    }
}
