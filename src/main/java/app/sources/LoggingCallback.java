package app.sources;

import android.annotation.SuppressLint;

import callbacks.ResponseCallback;
import errors.HttpError;
import logging.AppLogger;

/**
 * ResponseCallback that only writes to the debug log.
 */
public class LoggingCallback implements ResponseCallback {
    /**
     * Silences the Timber lint check on argument count for this call, whose message has no
     * placeholder.
     */
    @SuppressLint("TimberArgCount")
    @Override
    public void onResponse(String str) {
        AppLogger.logger.d("Response : ", str);
    }

    @Override
    public void onError(HttpError errorResponse) {
        AppLogger.logger.d("Error : %s", errorResponse.getMessage());
    }
}
