package app.support;

import app.util.DialogUtils;
import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;

/**
 * Shows a prepared dialog with its close view (see {@link DialogUtils#setupCloseButton}), under the name the series
 * stream sheet uses.
 */
public final class DialogCloser {
    private DialogCloser() {
    }

    public static void attach(Dialog dialog, int kind, View closeView, WindowManager.LayoutParams params) {
        DialogUtils.setupCloseButton(dialog, kind, closeView, params);
    }
}
