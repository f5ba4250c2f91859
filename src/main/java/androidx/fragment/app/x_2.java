package androidx.fragment.app;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;

import app.ui.listeners.DialogDismissListener;

/**
 * App helper that shows a prepared dialog: the close view dismisses it, then the dialog is shown
 * and the window attributes are applied.
 */
public final class x_2 {
    private x_2() {
    }

    public static void c(Dialog dialog, int kind, View closeView, WindowManager.LayoutParams params) {
        closeView.setOnClickListener(new DialogDismissListener(dialog, kind));
        dialog.show();
        dialog.getWindow().setAttributes(params);
    }
}
