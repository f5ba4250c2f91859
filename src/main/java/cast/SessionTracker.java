/*
 * Hands a screen's consumer the session on start or resume, and null on end. The other session
 * events change nothing, so the screen keeps its last value through those.
 */
package cast;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;

import java.util.function.Consumer;

/**
 * Keeps a screen's Cast session current: the session once it has started or resumed, null once it
 * has ended.
 */
public final class SessionTracker implements SessionManagerListener<CastSession> {
    /**
     * Receives the session to keep, or null once the session is gone.
     */
    private final Consumer<CastSession> screen;

    public SessionTracker(Consumer<CastSession> screen) {
        this.screen = screen;
    }

    @Override
    public void onSessionStarted(CastSession session, String sessionId) {
        screen.accept(session);
    }

    @Override
    public void onSessionResumed(CastSession session, boolean wasSuspended) {
        screen.accept(session);
    }

    @Override
    public void onSessionEnded(CastSession session, int error) {
        // Clears the screen's session whatever the error code is.
        screen.accept(null);
    }

    @Override
    public void onSessionStarting(CastSession session) {
    }

    @Override
    public void onSessionStartFailed(CastSession session, int error) {
    }

    @Override
    public void onSessionEnding(CastSession session) {
    }

    @Override
    public void onSessionResuming(CastSession session, String sessionId) {
    }

    @Override
    public void onSessionResumeFailed(CastSession session, int error) {
    }

    @Override
    public void onSessionSuspended(CastSession session, int reason) {
    }
}
