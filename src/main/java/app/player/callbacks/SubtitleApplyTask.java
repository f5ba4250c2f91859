package app.player.callbacks;

import java.util.List;

/**
 * The episode subtitle picker's name for SubtitleSelectRunnable: plays on with the chosen subtitle.
 */
public final class SubtitleApplyTask implements Runnable {
    private final SubtitleSelectRunnable target;

    public SubtitleApplyTask(SubtitleListObserver observer, List list, int n) {
        this.target = new SubtitleSelectRunnable(observer, list, n);
    }

    @Override
    public final void run() {
        target.run();
    }
}
