/*
 * Adds one cast MediaInfo to the remote playback queue when the user picks a popup-menu entry. The
 * info is wrapped in an autoplaying MediaQueueItem. The state of the shared CastQueueHelper
 * decides whether to load a new queue, insert the item or append it through the RemoteMediaClient.
 * Afterwards the listener may open the expanded controls screen and show a toast. It returns false
 * for menu ids it does not handle, and true otherwise.
 */
package app.click;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;

import cast.CastQueueHelper;
import com.dordalia.R;
import com.dordalia.ui.player.cast.ExpandedControlsActivity;
import cast.CastQueueItems;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import image.cache.MediaQueueHelper;

public final class CastQueueMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final Context context;
    public final MediaInfo mediaInfo;
    public final RemoteMediaClient mediaClient;

    public CastQueueMenuListener(Context context, MediaInfo mediaInfo, RemoteMediaClient mediaClient) {
        this.context = context;
        this.mediaInfo = mediaInfo;
        this.mediaClient = mediaClient;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        Context context = this.context;
        // Stays empty unless the play-next or add-to-queue branch sets it, so only those branches
        // end with a toast.
        String message = "";
        MediaInfo info = this.mediaInfo;
        RemoteMediaClient client = this.mediaClient;
        CastQueueHelper queueHelper = CastQueueHelper.getInstance(context);
        // Autoplay is set so the remote player moves on to this item by itself when it is reached.
        MediaQueueItem queueItem = new MediaQueueItem.Builder(info).setAutoplay(true).build();
        MediaQueueItem[] newQueue = {queueItem};
        // Taken when the helper is inactive or its size is not positive; an active queue with
        // items goes to the else-if below.
        if (!queueHelper.active || queueHelper.size() <= 0) {
            // An empty queue has no position to insert at, so any menu choice loads a new queue
            // with this item at index 0, starting at position 0.
            if (queueHelper.size() == 0) {
                // Empty queue: start a new one with this item
                client.queueLoad(newQueue, 0, 0, null);
            } else {
                // Reached when the size is non-zero here, so the item is placed relative to the
                // helper's current index.
                int currentIdx = queueHelper.currentIndex();
                if (item.getItemId() == R.id.action_play_now) {
                    client.queueInsertAndPlayItem(queueItem, currentIdx, null);
                } else if (item.getItemId() == R.id.action_play_next) {
                    // If the next index is the last one, appending is the same as inserting after
                    // it; for example, with size 5 and next index 4 the item is appended.
                    int startIndex = queueHelper.nextIndex(currentIdx);
                    if (startIndex == queueHelper.size() - 1) {
                        client.queueAppendItem(queueItem, null);
                    } else {
                        // Otherwise the item is inserted before the item id that
                        // CastQueueItems.idAfter derives from startIndex with offset 1.
                        client.queueInsertItems(newQueue, CastQueueItems.idAfter(startIndex, 1, queueHelper), null);
                    }
                    message = context.getString(R.string.queue_item_added_to_play_next);
                } else if (item.getItemId() == R.id.action_add_to_queue) {
                    client.queueAppendItem(queueItem, null);
                    message = context.getString(R.string.queue_item_added_to_queue);
                } else {
                    // Unknown menu ids are reported as unhandled, so the menu can pass them on.
                    return false;
                }
            }
        } else if (item.getItemId() == R.id.action_play_now || item.getItemId() == R.id.action_add_to_queue) {
            // Active queue: reload it with the new item appended
            client.queueLoad(MediaQueueHelper.appendItem(queueHelper.queue, queueItem), queueHelper.size(), 0, null);
        } else {
            // In this state play next is not handled, so it also returns false.
            return false;
        }
        // Only play now opens the expanded controls, and only after the queue call has been
        // issued.
        if (item.getItemId() == R.id.action_play_now) {
            context.startActivity(new Intent(context, ExpandedControlsActivity.class));
        }
        if (!TextUtils.isEmpty(message)) {
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(context, message, 0).show();
        }
        return true;
    }
}
