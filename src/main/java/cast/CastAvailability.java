package cast;

import android.content.Context;

import animations.ActivityAnimations;

import com.google.android.gms.cast.framework.CastContext;

/**
 * Tells whether the Cast framework can be used on this device: getting the shared CastContext
 * fails (throws) where Cast cannot run, and then screens leave casting out.
 */
public final class CastAvailability {
    private CastAvailability() {
    }

    public static boolean isAvailable(Context context) {
        try {
            CastContext.getSharedInstance(context);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    // Some screens reach the screen-transition helper under these names.
    public static void check(Context context) {
        ActivityAnimations.animateExit(context);
    }

    public static void update(Context context) {
        ActivityAnimations.animateExit(context);
    }

    public static void notifyLaunch(Context context) {
        ActivityAnimations.animateExit(context);
    }
}
