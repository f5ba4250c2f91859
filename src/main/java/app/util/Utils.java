package app.util;

import android.content.Intent;

/**
 * Small intent helpers of the download manager's browser.
 */
public final class Utils {

    private Utils() {
    }

    /** A plain-text send intent carrying the link, for the share chooser. */
    public static Intent makeShareIntent(String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, url);
        return intent;
    }
}
