// Stand-in for Cast's MediaInfo (a stream to cast and its metadata).
package com.google.android.gms.cast;

public class MediaInfo {
    public static final int STREAM_TYPE_LIVE = 2;

    private final String contentId;
    private final int streamType;
    private final MediaMetadata metadata;

    MediaInfo(String contentId, int streamType, MediaMetadata metadata) {
        this.contentId = contentId;
        this.streamType = streamType;
        this.metadata = metadata;
    }

    public String getContentId() {
        return contentId;
    }

    public int getStreamType() {
        return streamType;
    }

    public MediaMetadata getMetadata() {
        return metadata;
    }

    public static class Builder {
        private final String contentId;
        private int streamType;
        private MediaMetadata metadata;

        /**
         * A null or empty content id is kept in this stub, unlike the Cast SDK, whose Builder
         * throws IllegalArgumentException for it.
         */
        public Builder(String contentId) {
            this.contentId = contentId;
        }

        public Builder setStreamType(int streamType) {
            this.streamType = streamType;
            return this;
        }

        public Builder setMetadata(MediaMetadata metadata) {
            this.metadata = metadata;
            return this;
        }

        public MediaInfo build() {
            return new MediaInfo(contentId, streamType, metadata);
        }
    }
}
