package cast;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaQueueItem;

/** Cast queue items: a new item for a media; the item id at a distance after a position in the queue. */
public final class CastQueueItems {
    private CastQueueItems() {
    }

    public static MediaQueueItem build(MediaInfo mediaInfo, boolean autoplay, double preloadTime) {
        return new MediaQueueItem.Builder(mediaInfo).setAutoplay(autoplay).setPreloadTime(preloadTime).build();
    }

    /** The queue item id at the given distance after a position in the cast queue. */
    public static int idAfter(int position, int offset, CastQueueHelper queueHelper) {
        return queueHelper.getItem(position + offset).getItemId();
    }
}
