package ad;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;

import app.ui.listeners.DialogDismissListener;

/**
 * Finishes a bottom dialog: its close view dismisses it, then it is shown with the given window
 * attributes. The three names are the ones the callers use; kind only tells call sites apart.
 */
public final class DialogAnimator {
    private DialogAnimator() {
    }

    public static void showWithCloseButton(Dialog dialog, int kind, View closeView, WindowManager.LayoutParams params) {
        closeView.setOnClickListener(new DialogDismissListener(dialog, kind));
        dialog.show();
        dialog.getWindow().setAttributes(params);
    }

    public static void setupCloseButton(Dialog dialog, int kind, View closeView, WindowManager.LayoutParams params) {
        showWithCloseButton(dialog, kind, closeView, params);
    }

    public static void bindCloseButton(Dialog dialog, int kind, View closeView, WindowManager.LayoutParams params) {
        showWithCloseButton(dialog, kind, closeView, params);
    }
}
