// Stand-in for Cast's RemoteMediaClient: the media channel of a session with the stand-in receiver (see
// framework.SessionManager). The receiver's queue is kept here: loaded, inserted and appended items get item ids
// in the order the receiver takes them, one item is current and plays or is paused. getMediaStatus() tells what
// the receiver holds (null before anything is loaded); registered callbacks hear each change on the main thread.
package com.google.android.gms.cast.framework.media;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RemoteMediaClient {
    private final List<MediaQueueItem> queue = new ArrayList<>();
    private final List<Callback> callbacks = new ArrayList<>();
    private int lastItemId;
    private int currentItemId = MediaQueueItem.INVALID_ITEM_ID;
    private int playerState = MediaStatus.PLAYER_STATE_IDLE;
    private boolean loaded;

    public RemoteMediaClient() {
    }

    /** Told when the receiver's status or queue changed. */
    public abstract static class Callback {
        public void onStatusUpdated() {
        }

        public void onQueueStatusUpdated() {
        }
    }

    public void registerCallback(Callback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void unregisterCallback(Callback callback) {
        callbacks.remove(callback);
    }

    public void queueLoad(MediaQueueItem[] items, int startIndex, int repeatMode, JSONObject customData) {
        queue.clear();
        queue.addAll(received(items));
        loaded = true;
        play(queue.get(startIndex));
    }

    public void queueInsertItems(MediaQueueItem[] itemsToInsert, int insertBeforeItemId, JSONObject customData) {
        queue.addAll(indexBefore(insertBeforeItemId), received(itemsToInsert));
        changed();
    }

    public void queueInsertAndPlayItem(MediaQueueItem item, int insertBeforeItemId, JSONObject customData) {
        List<MediaQueueItem> inserted = received(new MediaQueueItem[]{item});
        queue.addAll(indexBefore(insertBeforeItemId), inserted);
        play(inserted.get(0));
    }

    public void queueAppendItem(MediaQueueItem item, JSONObject customData) {
        queue.addAll(received(new MediaQueueItem[]{item}));
        changed();
    }

    public void play() {
        if (currentItemId != MediaQueueItem.INVALID_ITEM_ID) {
            playerState = MediaStatus.PLAYER_STATE_PLAYING;
            changed();
        }
    }

    public void pause() {
        if (currentItemId != MediaQueueItem.INVALID_ITEM_ID) {
            playerState = MediaStatus.PLAYER_STATE_PAUSED;
            changed();
        }
    }

    public boolean isPlaying() {
        return playerState == MediaStatus.PLAYER_STATE_PLAYING;
    }

    public MediaInfo getMediaInfo() {
        MediaStatus status = getMediaStatus();
        return status == null ? null : status.getMediaInfo();
    }

    public MediaStatus getMediaStatus() {
        return loaded ? new MediaStatus(new ArrayList<>(queue), currentItemId, playerState) : null;
    }

    /** The items as the receiver keeps them: copies carrying the next free item ids. */
    private List<MediaQueueItem> received(MediaQueueItem[] items) {
        List<MediaQueueItem> copies = new ArrayList<>();
        for (MediaQueueItem item : Arrays.asList(items)) {
            MediaQueueItem copy = new MediaQueueItem.Builder(item).build();
            copy.getWriter().setItemId(++lastItemId);
            copies.add(copy);
        }
        return copies;
    }

    /** Where an item inserted before the given id goes: before that item, or at the end for no such item. */
    private int indexBefore(int itemId) {
        for (int i = 0; i < queue.size(); i++) {
            if (queue.get(i).getItemId() == itemId) {
                return i;
            }
        }
        return queue.size();
    }

    private void play(MediaQueueItem item) {
        currentItemId = item.getItemId();
        playerState = MediaStatus.PLAYER_STATE_PLAYING;
        changed();
    }

    private void changed() {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Callback callback : new ArrayList<>(callbacks)) {
                callback.onStatusUpdated();
                callback.onQueueStatusUpdated();
            }
        });
    }
}
