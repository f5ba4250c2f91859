// Stand-in for Cast's SessionManager, with one stand-in receiver device: the cast button (CastButtonFactory)
// starts a session with it, or ends the running one. The kept listeners hear onSessionStarting/onSessionStarted and
// onSessionEnding/onSessionEnded on the main thread; getCurrentCastSession() gives the session from its start
// until it has ended.
package com.google.android.gms.cast.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class SessionManager {
    private final CastContext castContext;
    private final List<SessionManagerListener<CastSession>> listeners = new ArrayList<>();
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private CastSession currentSession;
    private int sessions;

    SessionManager(CastContext castContext) {
        this.castContext = castContext;
    }

    public CastSession getCurrentCastSession() {
        return currentSession;
    }

    @SuppressWarnings("unchecked")
    public <T extends Session> void addSessionManagerListener(SessionManagerListener<T> listener,
            Class<T> sessionClass) {
        listeners.add((SessionManagerListener<CastSession>) listener);
    }

    public <T extends Session> void removeSessionManagerListener(SessionManagerListener<T> listener,
            Class<T> sessionClass) {
        listeners.remove(listener);
    }

    /** The cast button's tap while no session runs: connects to the receiver. */
    void startSession() {
        CastSession session = new CastSession();
        currentSession = session;
        mainThread.post(() -> {
            castContext.setCastState(CastState.CONNECTING);
            for (SessionManagerListener<CastSession> listener : new ArrayList<>(listeners)) {
                listener.onSessionStarting(session);
            }
        });
        mainThread.post(() -> {
            session.setConnected(true);
            castContext.setCastState(CastState.CONNECTED);
            String sessionId = "stand-in-session-" + (++sessions);
            for (SessionManagerListener<CastSession> listener : new ArrayList<>(listeners)) {
                listener.onSessionStarted(session, sessionId);
            }
        });
    }

    /** Ends the running session (the cast button's tap while connected); what the receiver plays stops with it. */
    public void endCurrentSession(boolean stopCasting) {
        CastSession session = currentSession;
        if (session == null) {
            return;
        }
        mainThread.post(() -> {
            for (SessionManagerListener<CastSession> listener : new ArrayList<>(listeners)) {
                listener.onSessionEnding(session);
            }
        });
        mainThread.post(() -> {
            session.setConnected(false);
            currentSession = null;
            castContext.setCastState(CastState.NOT_CONNECTED);
            for (SessionManagerListener<CastSession> listener : new ArrayList<>(listeners)) {
                listener.onSessionEnded(session, 0);
            }
        });
    }
}
