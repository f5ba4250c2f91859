package common;

import android.view.Window;
import android.view.WindowManager;

import app.util.ViewUtils;

/**
 * Window background setup under the name the player's unlock dialogs use.
 */
public final class WindowStyle {
    private WindowStyle() {
    }

    public static WindowManager.LayoutParams setBackgroundColor(int color, Window window) {
        return ViewUtils.setBackgroundColor(color, window);
    }
}
