/*
 * Handles the cast popup menu of an episode row: target is the episode view holder, value the
 * MediaInfo to cast and extra the RemoteMediaClient. The media is wrapped in one queue item and
 * placed according to the shared CastQueueHelper state and the chosen menu id. Play-now then opens
 * the expanded controls screen, while play-next and add-to-queue show a confirmation toast.
 */
package app.download.callback;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;

import com.dordalia.R;
import com.dordalia.ui.player.cast.ExpandedControlsActivity;
import cast.CastQueueItems;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import app.ui.handlers.EpisodesAdapter;
import cast.CastQueueHelper;
import image.cache.MediaQueueHelper;

/**
 * Adds the chosen media to the cast queue according to the selected popup menu entry.
 */
public final class CastQueueMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final Object target;
    public final Object value;
    public final Object extra;

    public CastQueueMenuListener(Object target, Object value, Object extra) {
        this.target = target;
        this.value = value;
        this.extra = extra;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        EpisodesAdapter.EpisodeViewHolder holder = (EpisodesAdapter.EpisodeViewHolder) this.target;
        MediaInfo mediaInfo = (MediaInfo) this.value;
        RemoteMediaClient remoteMediaClient = (RemoteMediaClient) this.extra;
        CastQueueHelper queueHelper = CastQueueHelper.getInstance(holder.outer.context);
        MediaQueueItem queueItem = CastQueueItems.build(mediaInfo, true, 2.0);
        MediaQueueItem[] queueItems = {queueItem};
        String string = null;
        // Three cases: a detached helper that still holds items reloads the remote queue from its
        // items plus the new one and starts at index getCount(), e.g. 3 held items start at index
        // 3; an empty queue loads only this item; otherwise the item is placed relative to the
        // current one.
        if (queueHelper.detached && queueHelper.getCount() > 0) {
            // In the detached case play-next is refused, and the false return leaves the click
            // unhandled.
            if (menuItem.getItemId() != R.id.action_play_now && menuItem.getItemId() != R.id.action_add_to_queue) {
                return false;
            }
            remoteMediaClient.queueLoad(MediaQueueHelper.appendItem(queueHelper.items, queueItem),
                    queueHelper.getCount(), 0, null);
        } else if (queueHelper.getCount() == 0) {
            remoteMediaClient.queueLoad(queueItems, 0, 0, null);
        } else {
            int currentItemId = queueHelper.getCurrentItemId();
            if (menuItem.getItemId() == R.id.action_play_now) {
                remoteMediaClient.queueInsertAndPlayItem(queueItem, currentItemId, null);
            } else if (menuItem.getItemId() == R.id.action_play_next) {
                // When the current item is last, play-next becomes an append; otherwise the item
                // goes before the id CastQueueItems.idAfter returns for the slot after the current
                // position.
                int position = queueHelper.indexOfItemId(currentItemId);
                if (position == queueHelper.getCount() - 1) {
                    remoteMediaClient.queueAppendItem(queueItem, null);
                } else {
                    remoteMediaClient.queueInsertItems(queueItems, CastQueueItems.idAfter(position, 1, queueHelper), null);
                }
                string = holder.outer.context.getString(R.string.queue_item_added_to_play_next);
            } else {
                // Unknown ids return false here, before any activity launch or toast.
                if (menuItem.getItemId() != R.id.action_add_to_queue) {
                    return false;
                }
                remoteMediaClient.queueAppendItem(queueItem, null);
                string = holder.outer.context.getString(R.string.queue_item_added_to_queue);
            }
        }
        // Play-now opens expanded controls from every branch that gets here, including the reload
        // and empty-queue loads, which set no toast text.
        if (menuItem.getItemId() == R.id.action_play_now) {
            Intent intent = new Intent(holder.outer.context, ExpandedControlsActivity.class);
            holder.outer.context.startActivity(intent);
        }
        if (!TextUtils.isEmpty(string)) {
            // 0 is Toast.LENGTH_SHORT.
            Toast.makeText(holder.outer.context, string, 0).show();
        }
        return true;
    }
}
