package app.dispatch3;

import android.os.HandlerThread;

// Runs one of several actions on the target, chosen by kind.
public final class ActionRunnable implements Runnable {
    /**
     * Selects the action in run(); any value other than 3 does nothing.
     */
    public final int kind;
    public final Object target;

    public ActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Each case casts target to its own type, so a kind paired with a target of another type
        // throws ClassCastException only when run, not when built.
        switch (kind) {
            case 3:
                ((HandlerThread)this.target).quit();
                return;
        }
    }
}
