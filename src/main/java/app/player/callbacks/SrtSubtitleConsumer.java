package app.player.callbacks;

import java.io.File;
import java.util.function.Consumer;

/**
 * Writes the entry as 1.srt (mode 1: for a SourceListAdapter.SourceHolder).
 * Extracts each archive entry through SubtitleUnzipConsumer, which does the work.
 */
public final class SrtSubtitleConsumer implements Consumer {
    private final SubtitleUnzipConsumer target;

    public SrtSubtitleConsumer(Object owner, File outputFile, int mode) {
        this.target = new SubtitleUnzipConsumer(owner, outputFile, mode);
    }

    @Override
    public final void accept(Object obj) {
        target.accept(obj);
    }
}
