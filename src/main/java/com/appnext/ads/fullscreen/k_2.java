package com.appnext.ads.fullscreen;

import android.widget.TextView;

import com.dordalia.data.local.entity.Media;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaQueueItem;

/** App helpers: shows a title's vote average; builds a cast queue item. */
public final class k_2 {
    private k_2() {
    }

    public static void g(Media media, TextView view) {
        view.setText(String.valueOf(media.getVoteAverage()));
    }

    public static MediaQueueItem a(MediaInfo mediaInfo, boolean autoplay, double preloadTime) {
        return new MediaQueueItem.Builder(mediaInfo).setAutoplay(autoplay).setPreloadTime(preloadTime).build();
    }
}
