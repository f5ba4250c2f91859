package app.ui.listeners;

import android.content.Context;

import com.dordalia.data.local.entity.History;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.seriedetails.SerieDetailsActivity;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.util.ListenerSet;
import com.my.target.a9_2;
import com.my.target.common.models.ImageData;
import com.my.target.h8_2;
import com.my.target.l8_2;
import com.my.target.z1_2;
import com.startapp.sdk.adsbase.adlisteners.VideoListener;

import java.lang.ref.WeakReference;

import app.ui.handlers.DetailScreen;

/**
 * Holds three arguments whose types depend on which callback fires and on kind. They must be
 * supplied in the order each method casts them.
 */
public final class VideoEventListener implements VideoListener, ListenerSet.Event, a9_2.a_2, l8_2.a_2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public VideoEventListener(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void onVideoCompleted() {
        // Kind 1 expects a holder, a type string and a media. Any other kind expects a
        // SerieDetailsActivity, a History and a Media.
        switch (kind) {
            case 1: {
                var featuredHolder = (DetailScreen.FeaturedHolder)first;
                String type = (String) second;
                var media = (Media)third;
                // opens the finished item's screen by its content type
                switch (type) {
                    case "streaming":
                        featuredHolder.openStreaming(media);
                        break;
                    case "anime":
                        featuredHolder.openAnime(media);
                        break;
                    case "movie":
                        featuredHolder.openMovie(media);
                        break;
                    case "serie":
                        featuredHolder.openSerie(media);
                        break;
                    default:
                        throw new IllegalStateException("Unexpected value: " + type);
                }
                break;
            }
            default: {
                var detailsActivity = (SerieDetailsActivity)first;
                var history = (History)second;
                var media = (Media)third;
                detailsActivity.playFromHistory(history, media);
                break;
            }
        }
    }

    @Override
    public void a(String s) {
        // Passes first, second and third in that order, with the callback's own argument last.
        h8_2.a((h8_2)first, (z1_2)second, (Context)third, s);
    }

    @Override
    public void a(boolean flag) {
        l8_2.a((WeakReference)first, (ImageData)second, (l8_2.a_2)third, flag);
    }

    @Override
    public void invoke(final Object p0) {
        DefaultAnalyticsCollector.w((AnalyticsListener.EventTime) first, (LoadEventInfo) second, (MediaLoadData) third, (AnalyticsListener)p0);
    }
}
