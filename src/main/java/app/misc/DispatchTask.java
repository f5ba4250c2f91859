/*
 * A Runnable whose kind picks one of five actions, with receiver and argument cast to the types
 * that action needs. Kind 0 posts a ContextRunnable to the main thread after a delay, and kinds 1
 * to 3 forward both values to static routines. Every other kind shows a long Toast with the
 * message on a crash-toast sender's context. It logs any RuntimeException that raises rather than
 * rethrowing it.
 */
package app.misc;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.profileinstaller.ProfileInstallerInitializer;

import checks.NullChecks;
import crashtoast.CrashToastSender;
import logging.AndroidLogger;
import reporting.ReportLog;
import startup.ContextRunnable;

import com.my.target.k3_2;
import com.my.target.y4_2;

import java.util.Objects;
import java.util.Random;
import timber.log.Timber;

public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object receiver;
    public final Object argument;

    public DispatchTask(Object receiver, Object argument, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ProfileInstallerInitializer initializer = (ProfileInstallerInitializer) receiver;
                Context context = (Context) argument;
                Objects.requireNonNull(initializer);
                // Either handler is bound to the main looper, so the delayed runnable runs on the
                // main thread; API 28 and up get theirs from a nested helper.
                Handler handler = Build.VERSION.SDK_INT >= 28 ? ProfileInstallerInitializer.b_2.a(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
                // Delay by 5 seconds plus a random jitter of up to one second.
                int nextInt = new Random().nextInt(Math.max(1000, 1));
                // nextInt(1000) returns 0 to 999, so the delay falls between 5000 and 5999
                // milliseconds.
                handler.postDelayed(new ContextRunnable(context, 2), nextInt + 5000);
                return;
            }
            case 1:
                // A receiver or argument of the wrong type throws ClassCastException here, before
                // the routine runs.
                k3_2.a((k3_2) receiver, (Context) argument);
                return;
            case 2:
                y4_2.e_2.a((y4_2.e_2) receiver, (String) argument);
                return;
            case 3:
                com.my.tracker.obfuscated.a_2.a((com.my.tracker.obfuscated.a_2) receiver, (Activity) argument);
                return;
            default: {
                CrashToastSender owner = (CrashToastSender) receiver;
                String message = (String) argument;
                NullChecks.checkNotNull(owner, "this$0");
                Context context = owner.context;
                NullChecks.checkNotNull(context, "context");
                try {
                    // Duration 1 is Toast.LENGTH_LONG.
                    Toast.makeText(context, message, 1).show();
                } catch (RuntimeException exception) {
                    Logger logger = ReportLog.logger;
                    Logger loggerCopy = ReportLog.logger;
                    ((AndroidLogger) logger).log("a", "Could not send crash Toast", exception);
                }
                return;
            }
        }
    }
}
