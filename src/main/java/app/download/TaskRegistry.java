package app.download;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The downloads running, by url, so one url is not fetched twice at once. */
public final class TaskRegistry {
    public final Map<String, DownloadStatus> tasks = new ConcurrentHashMap<>();

    public static final class Holder {
        public static final TaskRegistry INSTANCE = new TaskRegistry();
    }
}
