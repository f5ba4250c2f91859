package adcallbacks;

import com.appnext.core.callbacks.OnAdOpened;

import app.player.callbacks.AdOpenedNoOp;

/**
 * The player's shared Appnext open callback under the name the source dialog uses; it forwards to
 * {@link AdOpenedNoOp}.
 */
public final class AppnextOpenedCallback implements OnAdOpened {
    public static final AppnextOpenedCallback INSTANCE = new AppnextOpenedCallback();

    @Override
    public final void adOpened() {
        AdOpenedNoOp.INSTANCE.adOpened();
    }
}
