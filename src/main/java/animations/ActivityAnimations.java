package animations;

import android.app.Activity;
import android.content.Context;

/**
 * The screen transition played right after a screen is opened or closed from the given one: a
 * cross-fade. A context that is not an activity has no transition to set.
 */
public final class ActivityAnimations {
    private ActivityAnimations() {
    }

    public static void animateExit(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }
}
