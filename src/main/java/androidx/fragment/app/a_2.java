package androidx.fragment.app;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;

/** App helper: shows a prepared dialog with a close view (see {@link x_2}). */
public final class a_2 {
    private a_2() {
    }

    public static void c(Dialog dialog, int kind, View closeView, WindowManager.LayoutParams params) {
        x_2.c(dialog, kind, closeView, params);
    }
}
