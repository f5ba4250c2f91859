package app.sources;

import android.annotation.SuppressLint;

import callbacks.ResponseCallback;
import errors.HttpError;
import timber.log.Timber;

/**
 * ResponseCallback that only writes to the debug log.
 */
public class LoggingCallback implements ResponseCallback {
    /**
     * Silences the Timber lint check on argument count for this call.
     */
    @SuppressLint("TimberArgCount")
    @Override
    public void onResponse(String str) {
        Timber.d("Response : %s", str);
    }

    @Override
    public void onError(HttpError errorResponse) {
        Timber.d("Error : %s", errorResponse.getMessage());
    }
}
