// Stand-in for Cast's MediaQueueItem (an entry of a receiver's play queue). The app builds items without an id;
// the stand-in receiver (framework.media.RemoteMediaClient) gives each item it takes its id through the writer.
package com.google.android.gms.cast;

public class MediaQueueItem {
    public static final int INVALID_ITEM_ID = 0;

    private final MediaInfo media;
    private final boolean autoplay;
    private final double preloadTime;
    private int itemId = INVALID_ITEM_ID;

    MediaQueueItem(MediaInfo media, boolean autoplay, double preloadTime) {
        this.media = media;
        this.autoplay = autoplay;
        this.preloadTime = preloadTime;
    }

    public int getItemId() {
        return itemId;
    }

    public MediaInfo getMedia() {
        return media;
    }

    public Writer getWriter() {
        return new Writer();
    }

    public class Writer {
        public void setItemId(int id) {
            itemId = id;
        }
    }

    public static class Builder {
        private final MediaInfo media;
        private boolean autoplay = true;
        private double preloadTime;
        private int itemId = INVALID_ITEM_ID;

        /**
         * Accepts a null media, whereas the real builder throws IllegalArgumentException for it.
         */
        public Builder(MediaInfo media) {
            this.media = media;
        }

        public Builder(MediaQueueItem item) {
            this.media = item.media;
            this.autoplay = item.autoplay;
            this.preloadTime = item.preloadTime;
            this.itemId = item.itemId;
        }

        public Builder clearItemId() {
            itemId = INVALID_ITEM_ID;
            return this;
        }

        public Builder setAutoplay(boolean autoplay) {
            this.autoplay = autoplay;
            return this;
        }

        public Builder setPreloadTime(double preloadTime) {
            this.preloadTime = preloadTime;
            return this;
        }

        public MediaQueueItem build() {
            MediaQueueItem item = new MediaQueueItem(media, autoplay, preloadTime);
            item.itemId = itemId;
            return item;
        }
    }
}
