package utils;

import android.content.Context;

import util.MessageHelper;

/**
 * Tells the user that an ad could not be shown.
 */
public final class AdErrorHandler {
    private AdErrorHandler() {
    }

    public static void onAdFailed(Context context) {
        MessageHelper.handleAdFailure(context);
    }
}
