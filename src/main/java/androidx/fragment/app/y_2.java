package androidx.fragment.app;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;

import com.google.android.gms.ads.AdRequest;

/** App helpers: shows a prepared dialog with a close view (see {@link x_2}); builds a plain ad request. */
public final class y_2 {
    private y_2() {
    }

    public static void e(Dialog dialog, int kind, View closeView, WindowManager.LayoutParams params) {
        x_2.c(dialog, kind, closeView, params);
    }

    public static AdRequest b() {
        return new AdRequest.Builder().build();
    }
}
