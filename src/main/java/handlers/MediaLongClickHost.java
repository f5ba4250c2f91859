package handlers;

import android.content.Context;

/**
 * Host of media rows; a row opens the media's details screen from {@link #context}.
 */
public class MediaLongClickHost {
    public Context context;

    public class MediaLongClickHostC {
        public static final int viewType = 0;
        public final MediaLongClickHost host = MediaLongClickHost.this;
        public final MediaLongClickHost outer = MediaLongClickHost.this;
    }
}
