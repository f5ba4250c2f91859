package app.support;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.x_2;

/**
 * Shows a prepared dialog with its close view (see {@link x_2}), under the name the series
 * stream sheet uses.
 */
public final class DialogCloser {
    private DialogCloser() {
    }

    public static void attach(Dialog dialog, int kind, View closeView, WindowManager.LayoutParams params) {
        x_2.c(dialog, kind, closeView, params);
    }
}
