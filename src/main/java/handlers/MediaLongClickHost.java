package handlers;

import android.content.Context;

/**
 * Host of media rows; a row opens the media's details screen from {@link #context}.
 */
public class MediaLongClickHost {
    public Context context;

    public class MediaLongClickHostC {
        public final MediaLongClickHost host = MediaLongClickHost.this;
    }
}
