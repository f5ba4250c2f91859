/*
 * Returns the running Cast session from the shared CastContext.
 */
package cast;

import android.content.Context;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;

/** The current cast session. */
public final class CastSessions {
    private CastSessions() {
    }

    public static CastSession current(Context context) {
        // Returns null when no session is connected.
        return CastContext.getSharedInstance(context).getSessionManager().getCurrentCastSession();
    }
}
