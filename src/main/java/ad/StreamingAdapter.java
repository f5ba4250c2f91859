package ad;

import android.content.Context;

/**
 * Streaming (live channel) rows; a row opens the channel's details screen from {@link #context}.
 */
public class StreamingAdapter {
    public Context context;

    public class StreamingHolder {
        public static final int VIEW_TYPE = 0;
        public final StreamingAdapter adapter = StreamingAdapter.this;
        public final StreamingAdapter outer = StreamingAdapter.this;
    }
}
