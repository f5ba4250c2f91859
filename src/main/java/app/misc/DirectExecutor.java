/*
 * An Executor that runs each task synchronously on the calling thread before execute returns. The
 * three shared instances differ only in mode, and every mode takes the same path, so all of them
 * behave alike.
 */
package app.misc;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    public static final DirectExecutor SAME_THREAD;
    public static final DirectExecutor SAME_THREAD_B;
    public static final DirectExecutor SAME_THREAD_C;
    public final int mode;

    static {
        SAME_THREAD = new DirectExecutor(0);
        SAME_THREAD_B = new DirectExecutor(1);
        SAME_THREAD_C = new DirectExecutor(2);
    }

    public DirectExecutor(int mode) {
        this.mode = mode;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (mode) {
            case 0:
                runnable.run();
                return;
            case 1:
                runnable.run();
                return;
            default:
                runnable.run();
                return;
        }
    }
}
