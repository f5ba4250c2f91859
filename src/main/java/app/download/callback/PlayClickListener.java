package app.download.callback;

import java.util.Deque;
import java.util.LinkedList;
import java.util.UUID;

/** The download engine's line: ids of downloads waiting for a free slot, next first. */
public class PlayClickListener {
    public final Deque<UUID> ids = new LinkedList<>();
}
