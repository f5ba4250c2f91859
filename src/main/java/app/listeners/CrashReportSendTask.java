package app.listeners;

import org.acra.dialog.CrashReportDialogHelper;

/**
 * Runs one report action off the main thread; kind 3 sends target's report with the comment
 * (first) and the e-mail (second).
 */
public final class CrashReportSendTask implements Runnable {
    public final Object target;
    public final Object first;
    public final Object second;
    public final int kind;

    public CrashReportSendTask(Object target, Object first, Object second, int kind) {
        this.target = target;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((CrashReportDialogHelper) target).sendCrash((String) first, (String) second);
    }
}
