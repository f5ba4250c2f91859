package app.download.callback;

import java.util.UUID;
import java.util.concurrent.FutureTask;

/** One download of the engine, running or waiting in the engine's executor. */
public class DownloadTask extends FutureTask<Void> {
    public final UUID id;
    public final AdMobShowListener engine;

    public DownloadTask(AdMobShowListener engine, UUID id, Runnable work) {
        super(work, null);
        this.engine = engine;
        this.id = id;
    }

    /** Lets the download go on: starts it again through the engine unless it is still listed there. */
    public void resume() {
        engine.runDownload(id);
    }
}
