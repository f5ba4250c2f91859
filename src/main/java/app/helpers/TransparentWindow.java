package app.helpers;

import android.view.Window;
import android.view.WindowManager;

import app.util.ViewUtils;

/**
 * The dialog background setup of ViewUtils.setBackgroundColor under the name the series stream
 * sheet uses.
 */
public final class TransparentWindow {
    private TransparentWindow() {
    }

    public static WindowManager.LayoutParams createParams(int color, Window window) {
        return ViewUtils.setBackgroundColor(color, window);
    }
}
