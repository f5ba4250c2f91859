/*
 * Wraps a Runnable as a Choreographer frame callback: each frame it is posted for runs the
 * delegate once and ignores the frame time.
 */
package app.misc;

import android.view.Choreographer;

public final class FrameCallbackAdapter implements Choreographer.FrameCallback {
    public final Runnable delegate;

    @Override
    public final void doFrame(long frameTimeNanos) {
        delegate.run();
    }

    public FrameCallbackAdapter(Runnable delegate) {
        this.delegate = delegate;
    }
}
