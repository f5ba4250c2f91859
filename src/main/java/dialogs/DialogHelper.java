package dialogs;

import android.content.Context;

import util.MessageHelper;

/** Messages the detail and launch screens show before playback; each delegates to MessageHelper. */
public final class DialogHelper {

    private DialogHelper() {
    }

    public static void showNoStreamDialog(Context context) {
        MessageHelper.showNoStreamAvailable(context);
    }

    public static void showPremiumDialog(Context context) {
        MessageHelper.showPremiumDialog(context);
    }
}
