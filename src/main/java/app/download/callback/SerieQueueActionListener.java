/*
 * Serves two callbacks from one captured tuple. After a rewarded ad it opens media on a screen
 * chosen by kind and a type string. As the cast popup menu of the series details screen it places
 * MediaInfo in the remote queue. The menu path ignores kind and reads target, value and extra as
 * the menu handler, the MediaInfo and the RemoteMediaClient, while the reward path reads them as a
 * holder or handler, the type string and the Media.
 */
package app.download.callback;

import app.util.Texts;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.dordalia.R;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.player.cast.ExpandedControlsActivity;
import com.dordalia.ui.seriedetails.SerieDetailsActivity;
import cast.CastQueueItems;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import app.ui.handlers.DetailScreen;
import cast.CastQueueHelper;
import featured.FeaturedAdapter;
import app.util.ImageLoader;
import image.cache.MediaQueueHelper;

/**
 * Opens media after a rewarded ad ({@code kind} selects the screen) and handles the
 * cast queue popup menu of the series details screen.
 */
public final class SerieQueueActionListener implements OnUserEarnedRewardListener, PopupMenu.OnMenuItemClickListener {
    /**
     * Read only by onUserEarnedReward: 1 selects the featured holder with word types, any other
     * value the cast media handler with numeric codes.
     */
    public final int kind;
    public final Object target;
    public final Object value;
    public final Object extra;

    public SerieQueueActionListener(Object target, Object value, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
        this.extra = extra;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        switch (this.kind) {
            // Kind 1 accepts word types only; an unrecognised type throws IllegalStateException
            // with the value appended, and a null type throws NullPointerException from the string
            // switch.
            case 1: {
                DetailScreen.FeaturedHolder holder = (DetailScreen.FeaturedHolder) this.target;
                String type = (String) this.value;
                Media media = (Media) this.extra;
                switch (type) {
                    case "streaming":
                        holder.openStreaming(media);
                        break;
                    case "anime":
                        holder.openAnime(media);
                        break;
                    case "movie":
                        holder.openMovie(media);
                        break;
                    case "serie":
                        holder.openSerie(media);
                        break;
                    default:
                        throw new IllegalStateException(Texts.withValue("Unexpected value: ", type));
                }
                return;
            }
            // Other kinds map "0", "1" and "2" to movie, serie and anime and send every other code
            // to streaming, so unknown codes never throw here, unlike the word switch.
            default: {
                FeaturedAdapter.CastMediaHandler handler = (FeaturedAdapter.CastMediaHandler) this.target;
                String type = (String) this.value;
                Media media = (Media) this.extra;
                switch (type) {
                    case "0":
                        handler.openMovie(media);
                        break;
                    case "1":
                        handler.openSerie(media);
                        break;
                    case "2":
                        handler.openAnime(media);
                        break;
                    default:
                        handler.openStreaming(media);
                        break;
                }
                return;
            }
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        SerieDetailsActivity.CastMenuHandler handler = (SerieDetailsActivity.CastMenuHandler) this.target;
        MediaInfo mediaInfo = (MediaInfo) this.value;
        RemoteMediaClient remoteMediaClient = (RemoteMediaClient) this.extra;
        // The helper and every string below are taken from the activity itself, which serves as
        // the context.
        CastQueueHelper queueHelper = CastQueueHelper.getInstance(handler.outer);
        MediaQueueItem queueItem = CastQueueItems.build(mediaInfo, true, 2.0);
        MediaQueueItem[] queueItems = {queueItem};
        String string = null;
        // A detached helper with items reloads the remote queue from its items plus the new one,
        // starting at index getCount(), e.g. 4 held items start at 4; an empty queue loads only
        // the new item; otherwise placement depends on the menu id.
        if (queueHelper.detached && queueHelper.getCount() > 0) {
            // Play-next is not supported while detached and returns false.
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
                // Play-next appends when the current item is last; otherwise it inserts before the
                // id CastQueueItems.idAfter returns for the slot after the current position.
                int position = queueHelper.indexOfItemId(currentItemId);
                if (position == queueHelper.getCount() - 1) {
                    remoteMediaClient.queueAppendItem(queueItem, null);
                } else {
                    remoteMediaClient.queueInsertItems(queueItems, CastQueueItems.idAfter(position, 1, queueHelper), null);
                }
                string = handler.outer.getString(R.string.queue_item_added_to_play_next);
            } else {
                if (menuItem.getItemId() != R.id.action_add_to_queue) {
                    return false;
                }
                remoteMediaClient.queueAppendItem(queueItem, null);
                string = handler.outer.getString(R.string.queue_item_added_to_queue);
            }
        }
        // Play-now reaches this from every placement branch and opens the expanded controls
        // screen.
        if (menuItem.getItemId() == R.id.action_play_now) {
            Intent intent = new Intent(handler.outer, ExpandedControlsActivity.class);
            handler.outer.startActivity(intent);
        }
        if (!TextUtils.isEmpty(string)) {
            // The confirmation text goes through ImageLoader.show with the application context,
            // not a Toast.
            ImageLoader.show(handler.outer.getApplicationContext(), string);
        }
        return true;
    }
}
