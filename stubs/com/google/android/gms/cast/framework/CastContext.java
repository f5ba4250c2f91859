// Stand-in for Cast's CastContext (one per process), with one stand-in receiver device always in reach
// (see SessionManager): the cast state is NOT_CONNECTED, CONNECTING while a session starts, CONNECTED while it
// runs. A state listener hears the current state once it is added, then every change, on the main thread. Volume
// keys are left to the app.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

public class CastContext {
    private static CastContext sharedInstance;

    private final SessionManager sessionManager = new SessionManager(this);
    private final List<CastStateListener> castStateListeners = new ArrayList<>();
    private int castState = CastState.NOT_CONNECTED;

    private CastContext() {
    }

    public static synchronized CastContext getSharedInstance(Context context) {
        if (sharedInstance == null) {
            sharedInstance = new CastContext();
        }
        return sharedInstance;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    public void addCastStateListener(CastStateListener listener) {
        castStateListeners.add(listener);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (castStateListeners.contains(listener)) {
                listener.onCastStateChanged(castState);
            }
        });
    }

    public void removeCastStateListener(CastStateListener listener) {
        castStateListeners.remove(listener);
    }

    public boolean onDispatchVolumeKeyEventBeforeJellyBean(KeyEvent event) {
        return false;
    }

    /** Called on the main thread by the session manager as the receiver connects and disconnects. */
    void setCastState(int state) {
        castState = state;
        for (CastStateListener listener : new ArrayList<>(castStateListeners)) {
            listener.onCastStateChanged(state);
        }
    }
}
