// Stand-in for Cast's MediaStatus: what the stand-in receiver holds (see framework.media.RemoteMediaClient), its
// queue with item ids, the current item and whether it plays.
package com.google.android.gms.cast;

import java.util.List;

public class MediaStatus {
    public static final int PLAYER_STATE_IDLE = 1;
    public static final int PLAYER_STATE_PLAYING = 2;
    public static final int PLAYER_STATE_PAUSED = 3;

    private final List<MediaQueueItem> queueItems;
    private final int currentItemId;
    private final int playerState;

    /** Made by the stand-in receiver's RemoteMediaClient. */
    public MediaStatus(List<MediaQueueItem> queueItems, int currentItemId, int playerState) {
        this.queueItems = queueItems;
        this.currentItemId = currentItemId;
        this.playerState = playerState;
    }

    public List<MediaQueueItem> getQueueItems() {
        return queueItems;
    }

    public int getCurrentItemId() {
        return currentItemId;
    }

    public int getPlayerState() {
        return playerState;
    }

    public MediaQueueItem getQueueItemById(int itemId) {
        for (MediaQueueItem item : queueItems) {
            if (item.getItemId() == itemId) {
                return item;
            }
        }
        return null;
    }

    public MediaInfo getMediaInfo() {
        MediaQueueItem current = getQueueItemById(currentItemId);
        return current == null ? null : current.getMedia();
    }
}
