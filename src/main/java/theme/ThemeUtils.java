package theme;

import android.app.Activity;

import com.dordalia.R;

/**
 * Applies the app theme to a screen; called before super.onCreate so the layout inflates under it.
 */
public final class ThemeUtils {
    private ThemeUtils() {
    }

    public static void apply(Activity activity) {
        activity.setTheme(R.style.AppTheme);
    }
}
