package app.misc;

import app.player.callbacks.SubtitlePickerSubscriber;
import java.util.List;

/**
 * The subtitle picker's load task for an "ssa" subtitle: it runs the task that loads the extracted
 * 1.ssa file (SrtSubtitleTask).
 */
public final class SsaSubtitleTask implements Runnable {
    public final SrtSubtitleTask task;

    public SsaSubtitleTask(SubtitlePickerSubscriber owner, List tracks, int index) {
        task = new SrtSubtitleTask(owner, tracks, index);
    }

    @Override
    public final void run() {
        task.run();
    }
}
