package adcallbacks;

import com.appnext.core.callbacks.OnAdError;

import app.player.callbacks.AdErrorHandler;

/**
 * The player's shared Appnext error callback under the name the source dialog uses; it forwards to
 * {@link AdErrorHandler#PLAYER_HANDLER}.
 */
public final class AppnextErrorCallback implements OnAdError {
    public static final AppnextErrorCallback INSTANCE = new AppnextErrorCallback();

    @Override
    public final void adError(String error) {
        AdErrorHandler.PLAYER_HANDLER.adError(error);
    }
}
