/*
 * Handles a popup-menu choice that sends a media item to a Cast receiver's queue, by loading a new
 * queue, inserting into it or appending to it depending on the queue's state. The three object
 * fields are cast according to actionType: 0 treats the holder as an InterstitialAdTask, and any
 * other value treats it as an EpisodeDetailsActivity. In both cases the second field is a
 * MediaInfo and the third a RemoteMediaClient. Both branches run the same queue logic. After a
 * queue call, "play now" opens the expanded controls screen, and "play next" or "add to queue" on
 * an attached queue shows a short toast.
 */
package app.listeners2;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;

import com.dordalia.R;
import com.dordalia.ui.player.cast.ExpandedControlsActivity;
import com.dordalia.ui.seriedetails.EpisodeDetailsActivity;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import cast.CastQueueHelper;
import image.cache.MediaQueueHelper;

import java.util.Objects;

/**
 * Popup-menu handler that queues a cast item.
 */
public final class CastQueueMenuListener implements PopupMenu.OnMenuItemClickListener {
    /**
     * Chooses how the untyped fields are cast: 0 for an InterstitialAdTask holder, anything else
     * for an EpisodeDetailsActivity holder.
     */
    public final int actionType;

    /**
     * Typed as Object so one class serves both callers; a value of the wrong type for the chosen
     * actionType fails with ClassCastException only when a menu item is clicked.
     */
    public final Object holder;
    public final Object mediaInfo;
    public final Object remoteClient;

    public CastQueueMenuListener(Object obj, Object obj2, Object obj3, int i) {
        this.actionType = i;
        this.holder = obj;
        this.mediaInfo = obj2;
        this.remoteClient = obj3;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        boolean z = true;
        switch (this.actionType){
            case 0:
                DownloadController.InterstitialAdTask interstitialAdTask = (DownloadController.InterstitialAdTask) this.holder;
                MediaInfo mediaInfo = (MediaInfo) this.mediaInfo;
                RemoteMediaClient remoteMediaClient = (RemoteMediaClient) this.remoteClient;
                CastQueueHelper  castQueueHelper = CastQueueHelper.getInstance(interstitialAdTask.controller.context);
                // Each queued item autoplays, and with the Cast SDK's preload time it starts
                // buffering two seconds before the item ahead of it ends.
                MediaQueueItem build = new MediaQueueItem.Builder(mediaInfo).setAutoplay(true).setPreloadTime(2.0d).build();
                MediaQueueItem[] mediaQueueItemArr = {build};
                // Used as the toast duration; 0 is Toast.LENGTH_SHORT.
                int a = 0;
                String errorMsg = null;

                // A detached queue that still has items is rebuilt locally. The new item is
                // appended to the helper's copy, and the whole list is reloaded starting at the
                // index getCount() returns. "Play next" is not handled in this state and returns
                // false.
                if (castQueueHelper.queueDetached && castQueueHelper.getCount() > 0) {
                    if (menuItem.getItemId() == R.id.action_play_now || menuItem.getItemId() == R.id.action_add_to_queue) {
                        remoteMediaClient.queueLoad(MediaQueueHelper.appendItem(castQueueHelper.queueItems, build), castQueueHelper.getCount(), 0, null);
                    } else {
                        return false;
                    }
                } else if (castQueueHelper.getCount() == 0) {
                    remoteMediaClient.queueLoad(mediaQueueItemArr, 0, 0, null);

                } else {
                    // From here the queue is attached and not empty, so each insertion is anchored
                    // on the item currently playing.
                    int intValue2 = castQueueHelper.getCurrentItemId();
                    if (menuItem.getItemId() == R.id.action_play_now) {
                        // queueInsertAndPlayItem inserts the new item before the current item's ID
                        // and starts it, so the interrupted item follows the new one.
                        remoteMediaClient.queueInsertAndPlayItem(build, intValue2, null);
                    } else if (menuItem.getItemId() == R.id.action_play_next) {
                        // "Play next" inserts before the item after the current one. If the
                        // current item is last, for example position 4 in a 5-item queue, there is
                        // no following ID, so the item is appended instead.
                        int a2 = castQueueHelper.getPositionByItemId(intValue2);
                        if (a2 == castQueueHelper.getCount() - 1) {
                            remoteMediaClient.queueAppendItem(build, null);
                        } else {
                            remoteMediaClient.queueInsertItems(mediaQueueItemArr, castQueueHelper.getItem(a2 + 1).getItemId(), null);
                        }
                        errorMsg = interstitialAdTask.controller.context.getString(R.string.queue_item_added_to_play_next);
                    } else if (menuItem.getItemId() == R.id.action_add_to_queue) {
                        remoteMediaClient.queueAppendItem(build, null);
                        errorMsg = interstitialAdTask.controller.context.getString(R.string.queue_item_added_to_queue);
                    } else {
                        return false;
                    }
                }
                // The expanded controls screen opens for "play now" in every queue state,
                // including the detached and empty cases.
                if (menuItem.getItemId() == R.id.action_play_now) {
                    Intent intent = new Intent(interstitialAdTask.controller.context, ExpandedControlsActivity.class);
                    interstitialAdTask.controller.context.startActivity(intent);
                }
                // Only the attached "play next" and "add to queue" paths set a message, so loads
                // and "play now" finish without a toast.
                if (!TextUtils.isEmpty(errorMsg)) {
                    Toast.makeText(interstitialAdTask.controller.context, errorMsg, a).show();
                }
                return z;

            // Same queue logic as case 0, with the activity itself as the context for the helper,
            // the strings and the new screen.
            default:
                EpisodeDetailsActivity episodeDetailsActivity = (EpisodeDetailsActivity) this.holder;
                MediaInfo mediaInfo2 = (MediaInfo) this.mediaInfo;
                RemoteMediaClient remoteMediaClient2 = (RemoteMediaClient) this.remoteClient;
                int i = EpisodeDetailsActivity.requestCode;
                Objects.requireNonNull(episodeDetailsActivity);
                CastQueueHelper castQueueHelper2 = CastQueueHelper.getInstance(episodeDetailsActivity);
                MediaQueueItem build2 = new MediaQueueItem.Builder(mediaInfo2).setAutoplay(true).setPreloadTime(2.0d).build();
                MediaQueueItem[] mediaQueueItemArr2 = {build2};
                boolean z2 = false;
                String string = null;

                if (castQueueHelper2.queueDetached && castQueueHelper2.getCount() > 0) {
                    if (menuItem.getItemId() == R.id.action_play_now || menuItem.getItemId() == R.id.action_add_to_queue) {
                        remoteMediaClient2.queueLoad(MediaQueueHelper.appendItem(castQueueHelper2.queueItems, build2), castQueueHelper2.getCount(), 0, null);
                    } else {
                        return false;
                    }
                } else if (castQueueHelper2.getCount() == 0) {
                    remoteMediaClient2.queueLoad(mediaQueueItemArr2, 0, 0, null);
                } else {
                    int b2 = castQueueHelper2.getCurrentItemId();
                    if (menuItem.getItemId() == R.id.action_play_now) {
                        remoteMediaClient2.queueInsertAndPlayItem(build2, b2, null);
                    } else if (menuItem.getItemId() == R.id.action_play_next) {
                        int e = castQueueHelper2.getPositionByItemId(b2);
                        if (e == castQueueHelper2.getCount() - 1) {
                            remoteMediaClient2.queueAppendItem(build2, null);
                        } else {
                            remoteMediaClient2.queueInsertItems(mediaQueueItemArr2, castQueueHelper2.getItem(e + 1).getItemId(), null);
                        }
                        string = episodeDetailsActivity.getString(R.string.queue_item_added_to_play_next);
                    } else if (menuItem.getItemId() == R.id.action_add_to_queue) {
                        remoteMediaClient2.queueAppendItem(build2, null);
                        string = episodeDetailsActivity.getString(R.string.queue_item_added_to_queue);
                    } else {
                        return false;
                    }
                }
                if (menuItem.getItemId() == R.id.action_play_now) {
                    episodeDetailsActivity.startActivity(new Intent(episodeDetailsActivity, ExpandedControlsActivity.class));
                }
                if (!TextUtils.isEmpty(string)) {
                    // z2 is false, so the duration is 0, the short toast length.
                    Toast.makeText(episodeDetailsActivity, string, z2 ? 1 : 0).show();
                }
                return true;
        }
    }
}
