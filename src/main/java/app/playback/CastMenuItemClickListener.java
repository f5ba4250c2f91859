/*
 * Handles the cast popup menu by sending one title to a Cast receiver in the way the chosen item
 * asks. onMenuItemClick wraps the MediaInfo in a single MediaQueueItem. It then branches on the
 * queue state held by the CastQueueHelper singleton. A detached, non-empty queue is reloaded with
 * the item appended, and an empty queue is loaded with the item alone. Otherwise the item is
 * inserted to play now, placed after the current item, or appended. Play-now also opens
 * ExpandedControlsActivity, and the play-next and add-to-queue branches on a live queue show a
 * toast.
 */
package app.playback;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;

import com.dordalia.R;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.player.cast.ExpandedControlsActivity;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import app.playback.AdEvents.AdEventDetails;
import app.util.ImageLoader;
import cast.CastQueueHelper;
import cast.CastQueueItems;
import image.cache.MediaQueueHelper;

public final class CastMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final AdEventDetails details;
    public final MediaInfo mediaInfo;
    public final RemoteMediaClient remoteMediaClient;
    public final String url;
    public final Media media;

    public CastMenuItemClickListener(AdEventDetails details, MediaInfo mediaInfo, RemoteMediaClient remoteMediaClient, String url, Media media) {
        this.details = details;
        this.mediaInfo = mediaInfo;
        this.remoteMediaClient = remoteMediaClient;
        this.url = url;
        this.media = media;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        AdEventDetails details = this.details;
        MediaInfo mediaInfo = this.mediaInfo;
        RemoteMediaClient remoteMediaClient = this.remoteMediaClient;
        String url = this.url;
        Media media = this.media;
        // Only the early returns for unhandled ids give false, and they exist only in the detached
        // and live-queue branches. With an empty queue, any id loads the item and returns true.
        boolean handled = true;
        CastQueueHelper queueHelper = CastQueueHelper.getInstance(details.events.context);
        // The same item object is also wrapped in queueItems for the calls that take an array.
        MediaQueueItem queueItem = CastQueueItems.build(mediaInfo, true, 2.0d);
        MediaQueueItem[] queueItems = new MediaQueueItem[]{queueItem};
        // Set only by the play-next and add-to-queue branches of a live queue. It stays null
        // elsewhere, so no toast appears.
        String message = null;
        // The web caster takes the title in place of the receiver's queue, whatever the queue holds.
        if (menuItem.getItemId() == R.id.action_play_web_caster) {
            ImageLoader.startWithSettings(details.events.context, url, media, details.events.settingsManager);
            return true;
        }
        // A detached queue is reloaded with the new item appended to it
        if (queueHelper.detached && queueHelper.getCount() > 0) {
            if (menuItem.getItemId() != R.id.action_play_now && menuItem.getItemId() != R.id.action_add_to_queue) {
                return false;
            }

            // The start index is the old count, which is the index of the appended item. For
            // example, with 3 items queued the new one becomes index 3 and plays first. Play-now
            // and add-to-queue both take this path, so add-to-queue also switches playback here.
            remoteMediaClient.queueLoad(MediaQueueHelper.appendItem(queueHelper.items, queueItem), queueHelper.getCount(), 0, null);
        } else if (queueHelper.getCount() == 0) {
            // An empty receiver queue gets the single item at index 0, whichever menu item was
            // chosen.
            remoteMediaClient.queueLoad(queueItems, 0, 0, null);
        } else {
            // This is a receiver item id, not a position; play-next converts it to a position
            // before comparing.
            int currentItemId = queueHelper.getCurrentItemId();
            if (menuItem.getItemId() == R.id.action_play_now) {
                // The new item goes in before the current item id and starts playing at once.
                remoteMediaClient.queueInsertAndPlayItem(queueItem, currentItemId, null);
            } else if (menuItem.getItemId() == R.id.action_play_next) {
                int currentPosition = queueHelper.getPositionByItemId(currentItemId);
                // When the current item is last (for example position 4 of 5 items), nothing
                // follows it to insert before, so the item is appended.
                if (currentPosition == queueHelper.getCount() - 1) {
                    remoteMediaClient.queueAppendItem(queueItem, null);
                } else {
                    // queueInsertItems inserts before the given item id. That id comes from
                    // CastQueueItems.idAfter for the current position and 1.
                    remoteMediaClient.queueInsertItems(queueItems, CastQueueItems.idAfter(currentPosition, 1, queueHelper), null);
                }

                message = details.events.context.getString(R.string.queue_item_added_to_play_next);
            } else {
                if (menuItem.getItemId() != R.id.action_add_to_queue) {
                    return false;
                }

                remoteMediaClient.queueAppendItem(queueItem, null);
                message = details.events.context.getString(R.string.queue_item_added_to_queue);
            }
        }

        // Runs after whichever queue call was made for play-now, including the detached-queue
        // reload.
        if (menuItem.getItemId() == R.id.action_play_now) {
            Intent intent = new Intent(details.events.context, ExpandedControlsActivity.class);
            details.events.context.startActivity(intent);
        }

        // TextUtils.isEmpty treats the null message as empty, so branches that set no message skip
        // the toast.
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(details.events.context, message, Toast.LENGTH_SHORT).show();
        }

        return handled;
    }
}
