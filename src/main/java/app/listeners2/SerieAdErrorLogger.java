package app.listeners2;

import com.appnext.core.callbacks.OnAdError;

import timber.log.Timber;

/**
 * Logs an Appnext rewarded-video error on the series screen; the episode does not play.
 */
public final class SerieAdErrorLogger implements OnAdError {
    public static final SerieAdErrorLogger INSTANCE = new SerieAdErrorLogger();

    private SerieAdErrorLogger() {
    }

    @Override
    public void adError(String error) {
        Timber.d("Appnext ad error: %s", error);
    }
}
