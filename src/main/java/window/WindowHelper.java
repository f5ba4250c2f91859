package window;

import android.app.Dialog;
import android.view.WindowManager;

import app.misc.DebugHelpers;

/** The dialog-window helper under the name the stream pickers use; DebugHelpers holds the body. */
public final class WindowHelper {
    private WindowHelper() {
    }

    /** Copies the dialog window's current attributes into params. */
    public static void copyAttributes(Dialog dialog, WindowManager.LayoutParams params) {
        DebugHelpers.copyWindowAttributes(dialog, params);
    }
}
