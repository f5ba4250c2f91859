package common;

import android.app.Dialog;
import android.view.Window;

import app.util.WindowUtils;

/**
 * Dialog window setup under the name the player's unlock dialogs use.
 */
public final class DialogSetup {
    private DialogSetup() {
    }

    public static Window configureWindow(Dialog dialog, int feature, int layout, boolean cancelable) {
        return WindowUtils.configureWindow(dialog, feature, layout, cancelable);
    }

    public static Window apply(Dialog dialog, int feature, int layout, boolean cancelable) {
        return configureWindow(dialog, feature, layout, cancelable);
    }
}
