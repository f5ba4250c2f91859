/*
 * Serves two roles. As a popup-menu listener it adds a media item to a Cast queue according to the
 * chosen action (play now, play next or add to queue), then opens the expanded controls for play
 * now and toasts a confirmation for the others. Kind 1 takes a plain Context and builds an
 * autoplay item itself, while any other kind takes AdEvents and builds the item through
 * CastQueueItems. As a rewarded-ad listener it saves history progress for a media on the anime
 * details screen. The three fields hold different types per role and are cast without checks.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;

import com.dordalia.R;
import com.dordalia.data.local.entity.History;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.animes.AnimeDetailsActivity;
import com.dordalia.ui.player.cast.ExpandedControlsActivity;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import cast.CastQueueHelper;
import cast.CastQueueItems;
import app.playback.AdEvents;
import image.cache.MediaQueueHelper;

public final class RewardMenuListener
        implements OnUserEarnedRewardListener, PopupMenu.OnMenuItemClickListener {
    /**
     * For the menu these are a Context or AdEvents, a MediaInfo and a RemoteMediaClient; for the
     * reward they are an AnimeDetailsActivity, a History and a Media.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public RewardMenuListener(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Stays null on the load paths and for play now, so only play next and add to queue on a
        // non-empty, inactive queue produce a toast.
        String message = null;
        switch (kind) {
            // Written first, this branch still matches only kinds other than 1; the order of cases
            // in a switch does not affect matching.
            default:
                AdEvents events = (AdEvents) this.first;
                MediaInfo movieOrTvMediaInfo = (MediaInfo) this.second;
                RemoteMediaClient remoteMediaClient = (RemoteMediaClient) this.third;

                CastQueueHelper queueHelper = CastQueueHelper.getInstance(events.context);
                MediaQueueItem queueItem = CastQueueItems.build(movieOrTvMediaInfo, true, 2.0d);
                MediaQueueItem[] queueItems = {queueItem};
                // An active, non-empty queue is reloaded with the item appended, starting at the
                // old size, which is the new item's index: a size of 3 starts at index 3, the
                // fourth entry. Play next is refused in this state.
                if (queueHelper.active && queueHelper.size() > 0) {
                    if (menuItem.getItemId() == R.id.action_play_now || menuItem.getItemId() == R.id.action_add_to_queue) {
                        remoteMediaClient.queueLoad(MediaQueueHelper.appendItem(queueHelper.queue, queueItem), queueHelper.size(), 0, null);
                    } else {
                        // Returning false skips both the expanded controls and the toast.
                        return false;
                    }
                } else if (queueHelper.size() == 0) {
                    // An empty queue loads the single item at index 0 for any menu action, unknown
                    // ones included, and the method then returns true.
                    remoteMediaClient.queueLoad(queueItems, 0, 0, null);
                } else {
                    // Reached only when the queue is non-empty but not active.
                    int itemId = queueHelper.getCurrentIndex();
                    if (menuItem.getItemId() == R.id.action_play_now) {
                        remoteMediaClient.queueInsertAndPlayItem(queueItem, itemId, null);
                    } else if (menuItem.getItemId() == R.id.action_play_next) {
                        int nextPos = queueHelper.getNextIndex(itemId);
                        // If the next position is the last one the item is appended; otherwise it
                        // is inserted before the item id that CastQueueItems.idAfter works out
                        // from nextPos.
                        if (nextPos == queueHelper.size() - 1) {
                            remoteMediaClient.queueAppendItem(queueItem, null);
                        } else {
                            remoteMediaClient.queueInsertItems(queueItems,
                                    CastQueueItems.idAfter(nextPos, 1, queueHelper), null);
                        }
                        message = events.context.getString(R.string.queue_item_added_to_play_next);
                    } else if (menuItem.getItemId() == R.id.action_add_to_queue) {
                        remoteMediaClient.queueAppendItem(queueItem, null);
                        message = events.context.getString(R.string.queue_item_added_to_queue);
                    } else {
                        return false;
                    }
                }
                // Play now opens ExpandedControlsActivity on every path that returns true,
                // including the empty-queue load.
                if (menuItem.getItemId() == R.id.action_play_now) {
                    Intent intent = new Intent(events.context, ExpandedControlsActivity.class);
                    events.context.startActivity(intent);
                }
                if (!TextUtils.isEmpty(message)) {
                    Toast.makeText(events.context, message, Toast.LENGTH_SHORT).show();
                }
                return true;

            // Same flow as the default branch, except that the item is built directly with
            // autoplay on, and the Context supplies the strings and starts the activity.
            case 1:
                Context context = (Context) this.first;
                MediaInfo movieOrTvMediaInfo1 = (MediaInfo) this.second;
                RemoteMediaClient remoteMediaClient1 = (RemoteMediaClient) this.third;

                CastQueueHelper queueHelper1 = CastQueueHelper.getInstance(context);
                MediaQueueItem queueItem1 = new MediaQueueItem.Builder(movieOrTvMediaInfo1).setAutoplay(true).build();
                MediaQueueItem[] queueItems1 = {queueItem1};
                if (queueHelper1.active && queueHelper1.size() > 0) {
                    if (menuItem.getItemId() == R.id.action_play_now || menuItem.getItemId() == R.id.action_add_to_queue) {
                        remoteMediaClient1.queueLoad(MediaQueueHelper.appendItem(queueHelper1.queue, queueItem1), queueHelper1.size(), 0, null);
                    } else {
                        return false;
                    }
                } else if (queueHelper1.size() == 0) {
                    remoteMediaClient1.queueLoad(queueItems1, 0, 0, null);
                } else {
                    int itemId = queueHelper1.getCurrentIndex();
                    if (menuItem.getItemId() == R.id.action_play_now) {
                        remoteMediaClient1.queueInsertAndPlayItem(queueItem1, itemId, null);
                    } else if (menuItem.getItemId() == R.id.action_play_next) {
                        int nextPos = queueHelper1.getNextIndex(itemId);
                        if (nextPos == queueHelper1.size() - 1) {
                            remoteMediaClient1.queueAppendItem(queueItem1, null);
                        } else {
                            remoteMediaClient1.queueInsertItems(queueItems1,
                                    CastQueueItems.idAfter(nextPos, 1, queueHelper1), null);
                        }
                        message = context.getString(R.string.queue_item_added_to_play_next);
                    } else if (menuItem.getItemId() == R.id.action_add_to_queue) {
                        remoteMediaClient1.queueAppendItem(queueItem1, null);
                        message = context.getString(R.string.queue_item_added_to_queue);
                    } else {
                        return false;
                    }
                }
                if (menuItem.getItemId() == R.id.action_play_now) {
                    context.startActivity(new Intent(context, ExpandedControlsActivity.class));
                }
                if (!TextUtils.isEmpty(message)) {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }
                return true;
        }
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        AnimeDetailsActivity animeDetailsActivity = (AnimeDetailsActivity) this.first;
        History history = (History) this.second;
        Media media = (Media) this.third;

        // The RewardItem's type and amount are ignored; any earned reward saves the history
        // progress for this media.
        animeDetailsActivity.saveProgress(history, media);
    }
}
