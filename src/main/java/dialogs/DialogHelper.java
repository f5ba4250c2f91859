package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;

import app.misc.DebugHelpers;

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

    public static void showError(Context context) {
        MessageHelper.showError(context);
    }

    /** Starts the params from the dialog window's current attributes. */
    public static void applyParams(Dialog dialog, WindowManager.LayoutParams params) {
        DebugHelpers.copyWindowAttributes(dialog, params);
    }
}
