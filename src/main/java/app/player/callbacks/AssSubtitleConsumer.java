package app.player.callbacks;

import java.io.File;
import java.util.function.Consumer;

/**
 * Writes the entry as 1.ass (mode 1: for a SourceListAdapter.SourceHolder).
 * Extracts each archive entry through SrtUnzipConsumer, which does the work.
 */
public final class AssSubtitleConsumer implements Consumer {
    private final SrtUnzipConsumer target;

    public AssSubtitleConsumer(Object owner, File outputFile, int mode) {
        this.target = new SrtUnzipConsumer(owner, outputFile, mode);
    }

    @Override
    public final void accept(Object obj) {
        target.accept(obj);
    }
}
