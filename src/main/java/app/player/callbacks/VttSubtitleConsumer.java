package app.player.callbacks;

import java.io.File;
import java.util.function.Consumer;

/**
 * Writes the entry as 1.vtt (mode 1: for a SourceListAdapter.SourceHolder).
 * Extracts each archive entry through AssVttUnzipConsumer, which does the work.
 */
public final class VttSubtitleConsumer implements Consumer {
    private final AssVttUnzipConsumer target;

    public VttSubtitleConsumer(Object owner, File outputFile, int mode) {
        this.target = new AssVttUnzipConsumer(owner, outputFile, mode);
    }

    @Override
    public final void accept(Object obj) {
        target.accept(obj);
    }
}
