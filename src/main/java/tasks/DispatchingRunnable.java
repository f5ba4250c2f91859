package tasks;

import org.acra.dialog.CrashReportDialogHelper;

/**
 * Runs one action on target off the main thread; kind 9 drops target's pending error reports.
 */
public final class DispatchingRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DispatchingRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((CrashReportDialogHelper) target).cancelReports();
    }
}
