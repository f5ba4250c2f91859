package app.ui.dialogs;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;

import app.ui.listeners.DialogDismissClickListener2;

/**
 * Ends the building of a bottom-sheet dialog: the close button dismisses it, the dialog shows, and
 * the window attributes prepared for it apply (they take effect only after show()). The code marks
 * the call site for the dismiss listener.
 */
public final class DialogPositioner {

    private DialogPositioner() {
    }

    public static void showDialog(Dialog dialog, int code, View closeButton, WindowManager.LayoutParams attributes) {
        closeButton.setOnClickListener(new DialogDismissClickListener2(dialog, code));
        dialog.show();
        dialog.getWindow().setAttributes(attributes);
    }

    /** Shows the dialog, then applies the window attributes. */
    public static void show(Dialog dialog, WindowManager.LayoutParams attributes) {
        dialog.show();
        dialog.getWindow().setAttributes(attributes);
    }

    public static void bindCloseButton(Dialog dialog, int code, View closeButton, WindowManager.LayoutParams attributes) {
        showDialog(dialog, code, closeButton, attributes);
    }
}
