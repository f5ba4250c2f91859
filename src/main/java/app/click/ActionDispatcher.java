/*
 * Turns a cast popup-menu choice into a Cast queue command for one MediaInfo, and resumes playback
 * from history once a rewarded ad pays out. One instance serves both callbacks: the constructor
 * stores three untyped slots plus a mode, and each callback casts them to the types its branch
 * expects. For menu clicks, the modes differ mainly in where the Context comes from: the target
 * itself, a holder, controller or handler whose owner holds it, or a details activity. Every menu
 * branch reads the shared CastQueueHelper singleton to choose between reloading the whole queue,
 * loading a one-item queue, or inserting into the receiver's current queue. It then opens the
 * expanded controls or shows a toast.
 */
package app.click;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;

import com.dordalia.R;
import com.dordalia.data.local.entity.History;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.player.cast.ExpandedControlsActivity;
import com.dordalia.ui.seriedetails.SerieDetailsActivity;
import com.dordalia.ui.streaming.StreamingetailsActivity;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaQueueItem.Builder;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import java.util.Objects;

import adapters.AdsAdapter;
import app.ui.handlers.DetailScreen;
import cast.CastQueueHelper;
import catalog.MediaListAdapter;
import image.cache.MediaQueueHelper;

/**
 * Shared callback holder. What target, payload and extra hold depends on the
 * interface being invoked and, for popup menu clicks, on the mode.
 */
public final  class ActionDispatcher
    implements PopupMenu.OnMenuItemClickListener,
    OnUserEarnedRewardListener {

  /**
   * Third slot: the RemoteMediaClient that receives queue commands for menu clicks, or the Media
   * handed to playFromHistory for the reward callback.
   */
  public final Object extra;
  /**
   * Selects the onMenuItemClick branch. Values 0 to 3 each expect a fixed owner type, and every
   * other value falls to the default branch, which expects a StreamingetailsActivity.
   * onUserEarnedReward ignores it.
   */
  public final int mode;

  /**
   * MediaInfo to queue for menu clicks, or the History entry to resume for the reward callback.
   */
  public final Object payload;

  /**
   * Object the Context is taken from for menu clicks, or the SerieDetailsActivity for the reward
   * callback.
   */
  public final Object target;

  /**
   * What target, payload and extra hold depends on the entry point. onUserEarnedReward expects a
   * SerieDetailsActivity, History and Media. A menu click expects a per-mode owner, then a MediaInfo and a RemoteMediaClient. A mismatch
   * fails with ClassCastException when the callback fires, not here.
   */
  public ActionDispatcher(final Object target, final Object payload, final Object extra, final int mode) {
    this.mode = mode;
    this.target = target;
    this.payload = payload;
    this.extra = extra;
  }

  /**
   * Returns true once a queue command has been sent, and false when the chosen item id is not one
   * the branch handles. The queue calls pass null custom data and their pending results are not
   * awaited, so the activity launch and toast follow as soon as the request is issued, not after
   * the receiver confirms it.
   */
  @Override
  public boolean onMenuItemClick(final MenuItem item) {
    final boolean onMenuItemClick;
    // The five branches repeat one decision tree and differ only in the Context source and preload
    // time, so behaviour stays the same across modes only if an edit is copied into each branch.
    switch (mode) {
        case 0: {
            final Context context0 = (Context) this.target;
            final MediaInfo mediaInfo = (MediaInfo) this.payload;
            final RemoteMediaClient remoteMediaClient = (RemoteMediaClient) this.extra;
            final CastQueueHelper queueHelper = CastQueueHelper.getInstance(context0);
            // Mode 0 builds the item without a preload time, while the other modes set 2 seconds;
            // autoplay makes the receiver start the item when the queue reaches it.
            final MediaQueueItem item2 = new Builder(mediaInfo)
                    .setAutoplay(true)
                    .build();
            // Single-element array for queueLoad and queueInsertItems, which take arrays rather
            // than one item.
            final MediaQueueItem[] mediaQueueItemArr = {
                    item2
            };
            // Stays null on the play-now, detached-reload and empty-queue paths, so only play-next
            // and add-to-queue on a live queue show a toast.
            String s = null;
            // A detached helper that still holds items makes the local list the queue to restore.
            // The receiver queue is replaced by those items plus the new one instead of being
            // edited in place.
            if (queueHelper.queueDetached && queueHelper.getCount() > 0) {
                // Play-next and any other id return false here without sending anything to the
                // receiver.
                if (item.getItemId() != R.id.action_play_now && item.getItemId() != R.id.action_add_to_queue) {
                    return false;
                } else {
                    final CastQueueHelper castQueueHelper = queueHelper;
                    // appendItem runs before getCount is read, so the start index is the helper's
                    // count at that moment. For example, with 3 local items and appendItem
                    // returning those 3 plus the new one, playback starts at index 3, the new
                    // item. Repeat mode 0 is the Cast SDK's repeat-off value.
                    remoteMediaClient.queueLoad(MediaQueueHelper.appendItem(queueHelper.items, item2), castQueueHelper.getCount(), 0, null);
                }
            } else {

                // With an empty queue the menu id is not checked: any choice loads a one-item
                // queue at index 0, and the method returns true.
                if (queueHelper.getCount() == 0) {
                    remoteMediaClient.queueLoad(mediaQueueItemArr, 0, 0, null);
                } else {

                    // Item id, not position, of what the receiver is playing; the insert calls
                    // take item ids as their anchors.
                    int currentItemId = queueHelper.getCurrentItemId();
                    if (item.getItemId() == R.id.action_play_now) {
                        // Inserts the new item before the current one and switches playback to it.
                        remoteMediaClient.queueInsertAndPlayItem(item2, currentItemId, null);
                    } else {
                        if (item.getItemId() == R.id.action_play_next) {
                            // Play-next needs the current position to find the item after it.
                            // Example: with 5 items and the current one at position 2, the new
                            // item is inserted before the item at position 3, right after the
                            // current one. At position 4, which equals the count minus one, there
                            // is no next item, so the new item is appended.
                            final int position = queueHelper.getPositionByItemId(currentItemId);
                            if (position == queueHelper.getCount() - 1) {
                                remoteMediaClient.queueAppendItem(item2, null);
                            } else {
                                remoteMediaClient.queueInsertItems(mediaQueueItemArr, queueHelper.getItem(position + 1).getItemId(), null);
                            }
                            s = context0.getString(R.string.queue_item_added_to_play_next);
                        } else {
                            // Ids other than play-now, play-next and add-to-queue return false
                            // without sending anything.
                            if (item.getItemId() != R.id.action_add_to_queue) {
                                return false;
                            }
                            remoteMediaClient.queueAppendItem(item2, null);
                            s = context0.getString(R.string.queue_item_added_to_queue);
                        }
                    }
                }
            }


            final String s2 = s;
            // Play-now opens the expanded controls on every path that reaches here, including the
            // detached reload and the empty-queue load.
            if (item.getItemId() == R.id.action_play_now) {
                context0.startActivity(new Intent(context0, ExpandedControlsActivity.class));
            }
            // isEmpty also covers the null left by the paths that set no message.
            if (!TextUtils.isEmpty((s2)) ) {
                    Toast.makeText(context0, s2, Toast.LENGTH_SHORT).show();
            }
            return true;
        }
        case 1: {
            // Same tree as mode 0, with the Context taken from the holder's owner and a 2-second
            // preload.
            final DetailScreen.FeaturedHolder holder = (DetailScreen.FeaturedHolder) this.target;
            final MediaInfo mediaInfo2 = (MediaInfo) this.payload;
            final RemoteMediaClient remoteMediaClient2 = (RemoteMediaClient) this.extra;
            final CastQueueHelper queueHelper2 = CastQueueHelper.getInstance(holder.owner.context);
            final MediaQueueItem item3 = new Builder(mediaInfo2)
                    .setAutoplay(true)
                    .setPreloadTime(2.0)
                    .build();
            final MediaQueueItem[] mediaQueueItemArr2 = {
                    item3
            };
            String s3 = null;
            if (queueHelper2.queueDetached && queueHelper2.getCount() > 0) {
                if (item.getItemId() != R.id.action_play_now && item.getItemId() != R.id.action_add_to_queue) {
                    return false;

                } else {
                    final CastQueueHelper castQueueHelper2 = queueHelper2;
                    remoteMediaClient2.queueLoad(MediaQueueHelper.appendItem(queueHelper2.items, item3), castQueueHelper2.getCount(), 0, null);
                }

            } else {

                if (queueHelper2.getCount() == 0) {
                    remoteMediaClient2.queueLoad(mediaQueueItemArr2, 0, 0, null);
                } else {
                    final int currentItemId2 = queueHelper2.getCurrentItemId();
                    if (item.getItemId() == R.id.action_play_now) {
                        remoteMediaClient2.queueInsertAndPlayItem(item3, currentItemId2, null);
                    } else {
                        if (item.getItemId() == R.id.action_play_next) {
                            final int position2 = queueHelper2.getPositionByItemId(currentItemId2);
                            if (position2 == queueHelper2.getCount() - 1) {
                                remoteMediaClient2.queueAppendItem(item3, null);
                            } else {
                                remoteMediaClient2.queueInsertItems(mediaQueueItemArr2, queueHelper2.getItem(position2 + 1).getItemId(), null);
                            }
                            s3 = holder.owner.context.getString(R.string.queue_item_added_to_play_next);
                        } else {
                            if (item.getItemId() != R.id.action_add_to_queue) {
                                return false;
                            }
                            remoteMediaClient2.queueAppendItem(item3, null);
                            s3 = holder.owner.context.getString(R.string.queue_item_added_to_queue);
                        }
                    }
                }
            }


            final String s4 = s3;
            if (item.getItemId() == R.id.action_play_now) {
                final Intent intent = new Intent(holder.owner.context, ExpandedControlsActivity.class);
                holder.owner.context.startActivity(intent);
            }
            if (!TextUtils.isEmpty((s4)) ) {
                Toast.makeText(holder.owner.context, s4, Toast.LENGTH_SHORT).show();

            }
            return true;

        }
        case 2: {
            // Same tree again, with the Context coming from the ad controller's owner.
            final AdsAdapter.AdController adController = (AdsAdapter.AdController) this.target;
            final MediaInfo mediaInfo3 = (MediaInfo) this.payload;
            final RemoteMediaClient remoteMediaClient3 = (RemoteMediaClient) this.extra;
            final CastQueueHelper queueHelper3 = CastQueueHelper.getInstance(adController.owner.context);
            final MediaQueueItem item4 = new Builder(mediaInfo3)
                    .setAutoplay(true)
                    .setPreloadTime(2.0)
                    .build();
            final MediaQueueItem[] mediaQueueItemArr3 = {
                    item4
            };
            String s5 = null;
            if (queueHelper3.queueDetached && queueHelper3.getCount() > 0) {
                if (item.getItemId() != R.id.action_play_now && item.getItemId() != R.id.action_add_to_queue) {
                    return false;

                } else {
                    final CastQueueHelper castQueueHelper3 = queueHelper3;
                    remoteMediaClient3.queueLoad(MediaQueueHelper.appendItem(queueHelper3.items, item4), castQueueHelper3.getCount(), 0, null);
                }
            } else {

                if (queueHelper3.getCount() == 0) {
                    remoteMediaClient3.queueLoad(mediaQueueItemArr3, 0, 0, null);
                } else {
                    final int currentItemId3 = queueHelper3.getCurrentItemId();
                    if (item.getItemId() == R.id.action_play_now) {
                        remoteMediaClient3.queueInsertAndPlayItem(item4, currentItemId3, null);
                    } else {
                        if (item.getItemId() == R.id.action_play_next) {
                            final int position3 = queueHelper3.getPositionByItemId(currentItemId3);
                            if (position3 == queueHelper3.getCount() - 1) {
                                remoteMediaClient3.queueAppendItem(item4, null);
                            } else {
                                remoteMediaClient3.queueInsertItems(mediaQueueItemArr3, queueHelper3.getItem(position3 + 1).getItemId(), null);
                            }
                            s5 = adController.owner.context.getString(R.string.queue_item_added_to_play_next);
                        } else {
                            if (item.getItemId() != R.id.action_add_to_queue) {
                                return false;
                            }
                            remoteMediaClient3.queueAppendItem(item4, null);
                            s5 = adController.owner.context.getString(R.string.queue_item_added_to_queue);
                        }
                    }
                }

            }
            final String s6 = s5;
            if (item.getItemId() == R.id.action_play_now) {
                final Intent intent2 = new Intent(adController.owner.context, ExpandedControlsActivity.class);
                adController.owner.context.startActivity(intent2);
            }

            if (!TextUtils.isEmpty((s6))) {
                Toast.makeText(adController.owner.context, s6, Toast.LENGTH_SHORT).show();
            }
            return true;

        }
        case 3: {
            // Same tree, with the Context coming from the handler's owner.
            final MediaListAdapter.CastMediaHandler handler = (MediaListAdapter.CastMediaHandler) this.target;
            final MediaInfo mediaInfo4 = (MediaInfo) this.payload;
            final RemoteMediaClient remoteMediaClient4 = (RemoteMediaClient) this.extra;
            final CastQueueHelper queueHelper4 = CastQueueHelper.getInstance(handler.owner.context);
            final MediaQueueItem item5 = new Builder(mediaInfo4)
                    .setAutoplay(true)
                    .setPreloadTime(2.0)
                    .build();
            final MediaQueueItem[] mediaQueueItemArr4 = {
                    item5
            };
            String s7 = null;
            if (queueHelper4.queueDetached && queueHelper4.getCount() > 0) {
                if (item.getItemId() != R.id.action_play_now && item.getItemId() != R.id.action_add_to_queue) {
                    return false;

                } else {
                    final CastQueueHelper castQueueHelper4 = queueHelper4;
                    remoteMediaClient4.queueLoad(MediaQueueHelper.appendItem(queueHelper4.items, item5), castQueueHelper4.getCount(), 0, null);
                }
            } else {

                if (queueHelper4.getCount() == 0) {
                    remoteMediaClient4.queueLoad(mediaQueueItemArr4, 0, 0, null);
                } else {
                    final int currentItemId4 = queueHelper4.getCurrentItemId();
                    if (item.getItemId() == R.id.action_play_now) {
                        remoteMediaClient4.queueInsertAndPlayItem(item5, currentItemId4, null);
                    } else {
                        if (item.getItemId() == R.id.action_play_next) {
                            final int position4 = queueHelper4.getPositionByItemId(currentItemId4);
                            if (position4 == queueHelper4.getCount() - 1) {
                                remoteMediaClient4.queueAppendItem(item5, null);
                            } else {
                                remoteMediaClient4.queueInsertItems(mediaQueueItemArr4, queueHelper4.getItem(position4 + 1).getItemId(), null);
                            }
                            s7 = handler.owner.context.getString(R.string.queue_item_added_to_play_next);
                        } else {
                            if (item.getItemId() != R.id.action_add_to_queue) {
                                return false;

                            }
                            remoteMediaClient4.queueAppendItem(item5, null);
                            s7 = handler.owner.context.getString(R.string.queue_item_added_to_queue);
                        }
                    }
                }

            }
            final String s8 = s7;
            if (item.getItemId() == R.id.action_play_now) {
                final Intent intent3 = new Intent(handler.owner.context, ExpandedControlsActivity.class);
                handler.owner.context.startActivity(intent3);
            }
            if (!TextUtils.isEmpty((s8))) {
                Toast.makeText(handler.owner.context, s8, Toast.LENGTH_SHORT).show();

            }
            return true;

        }
        default: {
            // Reached for every mode other than 0 to 3. The activity itself serves as the Context
            // for the helper lookup, the strings, the intent and the toast.
            final StreamingetailsActivity setailsActivity5 = (StreamingetailsActivity) this.target;
            final MediaInfo mediaInfo5 = (MediaInfo) this.payload;
            final RemoteMediaClient remoteMediaClient5 = (RemoteMediaClient) this.extra;
            final int nirodhakarya = StreamingetailsActivity.DEFAULT_INDEX;
            // A null target throws NullPointerException here, before the helper lookup.
            Objects.requireNonNull(setailsActivity5);
            final CastQueueHelper queueHelper5 = CastQueueHelper.getInstance(setailsActivity5);
            final MediaQueueItem item6 = new Builder(mediaInfo5)
                    .setAutoplay(true)
                    .setPreloadTime(2.0)
                    .build();
            final MediaQueueItem[] mediaQueueItemArr5 = {
                    item6
            };
            String s9 = null;
            if (queueHelper5.queueDetached && queueHelper5.getCount() > 0) {
                if (item.getItemId() != R.id.action_play_now && item.getItemId() != R.id.action_add_to_queue) {
                    return false;

                } else {
                    final CastQueueHelper castQueueHelper5 = queueHelper5;
                    remoteMediaClient5.queueLoad(MediaQueueHelper.appendItem(queueHelper5.items, item6), castQueueHelper5.getCount(), 0, null);
                }
            }


            else if (queueHelper5.getCount() == 0) {
                remoteMediaClient5.queueLoad(mediaQueueItemArr5, 0, 0, null);

            }


            else {
                final int currentItemId5 = queueHelper5.getCurrentItemId();
                if (item.getItemId() == R.id.action_play_now) {
                    remoteMediaClient5.queueInsertAndPlayItem(item6, currentItemId5, null);
                }


                else if (item.getItemId() == R.id.action_play_next) {


                    final int position5 = queueHelper5.getPositionByItemId(currentItemId5);
                    if (position5 == queueHelper5.getCount() - 1) {
                        remoteMediaClient5.queueAppendItem(item6, null);



                    }


                    else {
                        remoteMediaClient5.queueInsertItems(mediaQueueItemArr5, queueHelper5.getItem(position5 + 1).getItemId(), null);
                    }



                    s9 = setailsActivity5.getString(R.string.queue_item_added_to_play_next);


                }


                else {
                    if (item.getItemId() != R.id.action_add_to_queue) {
                        return false;
                    }


                    remoteMediaClient5.queueAppendItem(item6, null);
                    s9 = setailsActivity5.getString(R.string.queue_item_added_to_queue);
                }
            }
            final String s11 = s9;
            if (item.getItemId() == R.id.action_play_now) {
                setailsActivity5.startActivity(new Intent(setailsActivity5, ExpandedControlsActivity.class));
            }
            if (!TextUtils.isEmpty(s11)) {
                Toast.makeText((Context) setailsActivity5, s11, Toast.LENGTH_SHORT).show();
            }
            // Only this branch ends with break; the others return from inside the switch, so the
            // final return reads the value set here.
            onMenuItemClick = true;
            break;
        }
    }

    return onMenuItemClick;
  }

  /**
   * Runs when the user earns a rewarded ad's reward. The reward's amount and type are ignored, and
   * the stored history entry and media are passed to playFromHistory. The target, payload and
   * extra slots must hold the activity, the History and the Media, or the casts below throw
   * ClassCastException.
   */
  @Override
  public void onUserEarnedReward(RewardItem rewardItem) {
      SerieDetailsActivity activity = (SerieDetailsActivity) this.target;
      History history = (History) this.payload;
      Media media = (Media) this.extra;

      int i = SerieDetailsActivity.DEFAULT_INDEX;
      activity.playFromHistory(history, media);
  }
}
