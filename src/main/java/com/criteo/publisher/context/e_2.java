package com.criteo.publisher.context;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.x_2;

/** App helper: shows a prepared dialog with a close view (see {@link x_2}). */
public final class e_2 {
    private e_2() {
    }

    public static void e(Dialog dialog, int kind, View closeView, WindowManager.LayoutParams params) {
        x_2.c(dialog, kind, closeView, params);
    }
}
