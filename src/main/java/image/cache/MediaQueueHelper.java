/*
 * Builds an array for a Cast media queue that holds the existing items followed by one extra item.
 * Existing items are rebuilt with their item ids cleared, while the extra item is kept as given.
 * appendToArray is a plain alias.
 */
package image.cache;

import com.google.android.gms.cast.MediaQueueItem;

import java.util.List;

public class MediaQueueHelper {
    public static MediaQueueItem[] appendItem(
            List<MediaQueueItem> mediaQueue, MediaQueueItem extraItem) {
        // A null or empty list gives a one-element array holding only extraItem.
        if (mediaQueue == null || mediaQueue.isEmpty()) {
            return new MediaQueueItem[] {extraItem};
        }

        // For example, a list of 3 items gives an array of length 4, with extraItem at index 3.
        MediaQueueItem[] itemsArray = new MediaQueueItem[mediaQueue.size() + 1];
        for (int i = 0; i < mediaQueue.size(); i++) {
            MediaQueueItem item = mediaQueue.get(i);
            itemsArray[i] = new MediaQueueItem
                    .Builder(item)
                    .clearItemId()
                    .build();
        }
        itemsArray[mediaQueue.size()] = extraItem;
        return itemsArray;
    }

    public static MediaQueueItem[] appendToArray(
            List<MediaQueueItem> mediaQueue, MediaQueueItem extraItem) {
        return appendItem(mediaQueue, extraItem);
    }
}
