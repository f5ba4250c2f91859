package compat;

import android.app.Dialog;
import android.view.WindowManager;

/**
 * Copies a dialog window's current attributes into the given layout params.
 */
public final class WindowParams {
    private WindowParams() {
    }

    public static void copyWindowAttributes(Dialog dialog, WindowManager.LayoutParams params) {
        params.copyFrom(dialog.getWindow().getAttributes());
    }

    public static void copyAttributes(Dialog dialog, WindowManager.LayoutParams params) {
        copyWindowAttributes(dialog, params);
    }
}
