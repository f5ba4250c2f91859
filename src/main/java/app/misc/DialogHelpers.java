package app.misc;

import android.app.Dialog;
import android.view.WindowManager;

/** Dialog window helpers under the name the unlock dialogs call; the work is DebugHelpers'. */
public final class DialogHelpers {
    private DialogHelpers() {
    }

    public static void applyLayout(Dialog dialog, WindowManager.LayoutParams params) {
        DebugHelpers.copyWindowAttributes(dialog, params);
    }
}
