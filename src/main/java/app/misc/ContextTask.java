/*
 * Runs one of two static calls with the stored Context. Kind 0 also passes Runnable::run, an
 * executor that runs each task on the calling thread, to a routine in androidx.profileinstaller.
 * Any other kind passes the context alone.
 */
package app.misc;

import android.content.Context;

import com.my.tracker.obfuscated.x_2;

public final class ContextTask implements Runnable {
    public final int kind;
    public final Context context;

    public ContextTask(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                androidx.profileinstaller.b_2.c(context, Runnable::run, androidx.profileinstaller.b_2.a);
                return;
            default:
                x_2.c(context);
                return;
        }
    }
}
