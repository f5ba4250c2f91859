package dialogs;

import android.view.Window;
import android.view.WindowManager;

import app.util.ViewUtils;

/**
 * Window background setup under the name the cast quality sheet uses.
 */
public final class WindowParamsFactory {
    private WindowParamsFactory() {
    }

    public static WindowManager.LayoutParams createWithBackground(int color, Window window) {
        return ViewUtils.setBackgroundColor(color, window);
    }
}
