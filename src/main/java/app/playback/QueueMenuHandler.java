/*
 * Adds one Cast MediaInfo to the receiver's queue after a popup-menu choice, then may open the
 * expanded controls and show a toast. CastQueueHelper's state picks the path. A detached helper
 * with items reloads the whole queue, and an empty queue loads the item alone. Otherwise the item
 * is inserted or appended relative to the current item, according to the menu id.
 */
package app.playback;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;

import com.dordalia.R;
import com.dordalia.ui.player.cast.ExpandedControlsActivity;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import cast.CastQueueHelper;
import cast.CastQueueItems;
import image.cache.MediaQueueHelper;

/**
 * Popup-menu listener whose Object fields hold the adapter, MediaInfo and RemoteMediaClient, in
 * that order; other objects throw ClassCastException on click.
 */
public final class QueueMenuHandler implements PopupMenu.OnMenuItemClickListener {

    public final Object eventTime;
    public final Object format;
    public final Object reuseEvaluation;

    public QueueMenuHandler(Object obj, Object obj2, Object obj3) {
        this.eventTime = obj;
        this.format = obj2;
        this.reuseEvaluation = obj3;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        AdEvents.AdEventDetails.DialogAdapterB adapter = (AdEvents.AdEventDetails.DialogAdapterB) this.eventTime;
        MediaInfo mediaInfo = (MediaInfo) this.format;
        RemoteMediaClient client = (RemoteMediaClient) this.reuseEvaluation;
        CastQueueHelper queueHelper = CastQueueHelper.getInstance(adapter.details.events.context);
        boolean handled = true;
        // Built before any branch, so each path sends the same queue item.
        MediaQueueItem queueItem = CastQueueItems.build(mediaInfo, true, 2.0);
        MediaQueueItem[] items = {queueItem};
        boolean detached = queueHelper.detached;
        String message = null;
        // Only play-now and add-to-queue act here; play-next and other ids return false without
        // touching the queue.
        if (detached && queueHelper.getCount() > 0) {
            if (item.getItemId() != R.id.action_play_now && item.getItemId() != R.id.action_add_to_queue) {
                return false;
            }
            // reload the whole queue on the device with the new item appended and start at it
            client.queueLoad(MediaQueueHelper.appendToArray(queueHelper.items, queueItem), queueHelper.getCount(), 0, null);
        } else if (queueHelper.getCount() == 0) {
            // An empty queue takes the item alone at index 0 for any menu id, so even unknown ids
            // end up returning true.
            client.queueLoad(items, 0, 0, null);
        } else {
            int currentItemId = queueHelper.getCurrentItemId();
            if (item.getItemId() == R.id.action_play_now) {
                // The item is inserted ahead of the current item id and starts playing.
                client.queueInsertAndPlayItem(queueItem, currentItemId, null);
            } else if (item.getItemId() == R.id.action_play_next) {
                int currentPosition = queueHelper.indexOfItemId(currentItemId);
                // If the current item is last, appending is enough; otherwise the item goes ahead
                // of the id CastQueueItems.idAfter derives from the current index and 1.
                if (currentPosition == queueHelper.getCount() - 1) {
                    client.queueAppendItem(queueItem, null);
                } else {
                    client.queueInsertItems(items, CastQueueItems.idAfter(currentPosition, 1, queueHelper), null);
                }
                message = adapter.details.events.context.getString(R.string.queue_item_added_to_play_next);
            } else {
                if (item.getItemId() != R.id.action_add_to_queue) {
                    return false;
                }
                client.queueAppendItem(queueItem, null);
                message = adapter.details.events.context.getString(R.string.queue_item_added_to_queue);
            }
        }
        // Play-now opens the expanded controls on every path that reaches here, not only the
        // insert path.
        if (item.getItemId() == R.id.action_play_now) {
            Intent intent = new Intent(adapter.details.events.context, ExpandedControlsActivity.class);
            adapter.details.events.context.startActivity(intent);
        }
        // Only play-next and add-to-queue in the last path set a message; elsewhere it stays null
        // and no toast shows.
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(adapter.details.events.context, message, 0).show();
        }
        return handled;
    }
}
