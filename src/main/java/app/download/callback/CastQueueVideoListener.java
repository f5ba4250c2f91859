/*
 * Places media on a cast device from a media list row's popup menu and, as a StartApp video
 * listener, opens a media screen once a rewarded video completes. The two callbacks read the
 * captured fields as different types: the menu path uses a MediaViewHolder, a MediaInfo and a
 * RemoteMediaClient, while the video path uses a CastMediaHandler, a type string and a Media. For
 * that reason one instance only serves one of the two paths. The menu path wraps the media in one
 * queue item and chooses a load, insert or append from the shared CastQueueHelper state.
 */
package app.download.callback;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;

import com.dordalia.R;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.player.cast.ExpandedControlsActivity;
import cast.CastQueueItems;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.startapp.sdk.adsbase.adlisteners.VideoListener;

import app.ui.handlers.MediaListAdapter;
import cast.CastQueueHelper;
import featured.FeaturedAdapter;
import image.cache.MediaQueueHelper;

/**
 * Cast queue popup menu handler, also used to open media once a rewarded video has completed.
 */
public final class CastQueueVideoListener implements PopupMenu.OnMenuItemClickListener, VideoListener {
    public final Object target;
    public final Object value;
    public final Object extra;

    public CastQueueVideoListener(Object target, Object value, Object extra) {
        this.target = target;
        this.value = value;
        this.extra = extra;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        MediaListAdapter.MediaViewHolder holder = (MediaListAdapter.MediaViewHolder) this.target;
        MediaInfo mediaInfo = (MediaInfo) this.value;
        RemoteMediaClient remoteMediaClient = (RemoteMediaClient) this.extra;
        CastQueueHelper queueHelper = CastQueueHelper.getInstance(holder.outer.context);
        MediaQueueItem queueItem = CastQueueItems.build(mediaInfo, true, 2.0);
        MediaQueueItem[] queueItems = {queueItem};
        String string = null;
        // A detached helper that still holds items makes the remote queue reload from those items
        // plus the new one, starting at index getCount(), e.g. 2 held items start at index 2; an
        // empty queue loads just the new item.
        if (queueHelper.detached && queueHelper.getCount() > 0) {
            // Play-next is refused in the detached case, so false is returned and nothing is
            // loaded.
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
                // Play-next appends when the current item is the last one; otherwise it inserts
                // before the id that CastQueueItems.idAfter gives for the slot after the current
                // position.
                int position = queueHelper.indexOfItemId(currentItemId);
                if (position == queueHelper.getCount() - 1) {
                    remoteMediaClient.queueAppendItem(queueItem, null);
                } else {
                    remoteMediaClient.queueInsertItems(queueItems, CastQueueItems.idAfter(position, 1, queueHelper), null);
                }
                string = holder.outer.context.getString(R.string.queue_item_added_to_play_next);
            } else {
                // Any id other than the three handled ones returns false before a toast or launch.
                if (menuItem.getItemId() != R.id.action_add_to_queue) {
                    return false;
                }
                remoteMediaClient.queueAppendItem(queueItem, null);
                string = holder.outer.context.getString(R.string.queue_item_added_to_queue);
            }
        }
        // Reached by play-now from every branch, including the reload and empty-queue paths, which
        // leave the toast text null.
        if (menuItem.getItemId() == R.id.action_play_now) {
            Intent intent = new Intent(holder.outer.context, ExpandedControlsActivity.class);
            holder.outer.context.startActivity(intent);
        }
        if (!TextUtils.isEmpty(string)) {
            Toast.makeText(holder.outer.context, string, 0).show();
        }
        return true;
    }

    @Override
    public void onVideoCompleted() {
        // The video path casts target, value and extra differently from the menu path above.
        FeaturedAdapter.CastMediaHandler handler = (FeaturedAdapter.CastMediaHandler) this.target;
        String type = (String) this.value;
        Media media = (Media) this.extra;
        // Codes "0", "1" and "2" open a movie, a serie and an anime; other codes open nothing in
        // this chain.
        if ("0".equals(type)) {
            handler.openMovie(media);
        } else if ("1".equals(type)) {
            handler.openSerie(media);
        } else if ("2".equals(type)) {
            handler.openAnime(media);
        }
        // Checked apart from the chain, so "streaming" opens the streaming screen; a null type
        // passes the checks above but throws NullPointerException here.
        if (type.equals("streaming")) {
            handler.openStreaming(media);
        }
    }
}
