package app.download.state;

import java.util.UUID;

/** A download's task changed state (the engine's state observer, DownloadStateConsumer kind 0, hears it). */
public class DownloadStateChange {
    public enum State {
        RUNNING, PAUSED, STOPPED, FINISHED
    }

    public final UUID id;
    public final State state;

    public DownloadStateChange(UUID id, State state) {
        this.id = id;
        this.state = state;
    }
}
