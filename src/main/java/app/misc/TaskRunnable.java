/*
 * A Runnable whose kind picks between two forwarding calls. Kind 0 passes index and payload to a
 * member of a target from androidx.profileinstaller. Every other kind passes the target set, index
 * and payload to ExoPlayer's static ListenerSet helper.
 */
package app.misc;

import com.google.android.exoplayer2.util.ListenerSet;

import java.util.concurrent.CopyOnWriteArraySet;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int index;
    public final Object payload;

    public TaskRunnable(Object target, int index, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                androidx.profileinstaller.a_2 task = (androidx.profileinstaller.a_2) target;
                int position = index;
                Object item = payload;
                task.c.a(position, item);
                return;
            }
            default:
                // Here target must be a CopyOnWriteArraySet and payload a ListenerSet.Event, or
                // the casts throw ClassCastException.
                ListenerSet.a((CopyOnWriteArraySet) target, index, (ListenerSet.Event) payload);
                return;
        }
    }
}
