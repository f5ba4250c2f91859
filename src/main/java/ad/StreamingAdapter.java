package ad;

import android.content.Context;

import settings.SettingsProvider;

/**
 * Streaming (live channel) rows; a row opens the channel's details screen from {@link #context}.
 */
public class StreamingAdapter {
    public Context context;
    public SettingsProvider settingsManager;

    public class StreamingHolder {
        public static final int VIEW_TYPE = 0;
        public static final int ID = VIEW_TYPE;
        public final StreamingAdapter adapter = StreamingAdapter.this;
        public final StreamingAdapter outer = StreamingAdapter.this;
    }

    /** A row as its download-link sheet reaches it: the sheet's parent is the row. */
    public class ViewHolder extends StreamingHolder {
        public class MediaDownloadContext {
            public final ViewHolder parent = ViewHolder.this;
        }
    }
}
