/*
 * Runs each submitted command by posting it to the wrapped Handler, so it executes later on that
 * Handler's thread; kind does not change this.
 */
package app.dispatch3;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class HandlerExecutor implements Executor {
    public final int kind;
    public final Handler handler;

    public HandlerExecutor(Handler handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final void execute(Runnable command) {
        switch (kind) {
            default:
                handler.post(command);
        }
    }
}
