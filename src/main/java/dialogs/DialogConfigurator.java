package dialogs;

import android.app.Dialog;
import android.view.Window;

import app.util.WindowUtils;

/**
 * Dialog window setup under the name the cast quality sheet uses.
 */
public final class DialogConfigurator {
    private DialogConfigurator() {
    }

    public static Window configureWindow(Dialog dialog, int feature, int layout, boolean cancelable) {
        return WindowUtils.configureWindow(dialog, feature, layout, cancelable);
    }
}
