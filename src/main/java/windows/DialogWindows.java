package windows;

import android.app.Dialog;
import android.view.WindowManager;

import compat.WindowParams;

/**
 * Copies a dialog window's attributes, under the name the cast quality sheet uses.
 */
public final class DialogWindows {
    private DialogWindows() {
    }

    public static void copyWindowAttributes(Dialog dialog, WindowManager.LayoutParams params) {
        WindowParams.copyWindowAttributes(dialog, params);
    }
}
