/*
 * Continues to content once a video ad has been watched to the end. Kind 1 opens the screen
 * matching a featured item's content type. Any other kind resumes the series from a history entry
 * through playFromHistory.
 */
package app.ui.listeners;

import com.dordalia.data.local.entity.History;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.seriedetails.SerieDetailsActivity;
import com.startapp.sdk.adsbase.adlisteners.VideoListener;

import app.ui.handlers.DetailScreen;

/**
 * Holds three arguments whose types depend on kind. They must be supplied in the order
 * onVideoCompleted casts them.
 */
public final class VideoEventListener implements VideoListener {
    /**
     * Only 1 is told apart; every other value takes the default branch.
     */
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
        switch (kind) {
            case 1: {
                // Kind 1 expects first, second and third to be a FeaturedHolder, a type string and
                // a Media.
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
                        // Matching is exact and case-sensitive, so "Movie" or any unlisted type
                        // throws here on completion; a null type throws NullPointerException from
                        // the string switch instead.
                        throw new IllegalStateException("Unexpected value: " + type);
                }
                break;
            }
            default: {
                // Any other kind expects a SerieDetailsActivity, a History and a Media, in that
                // order.
                var detailsActivity = (SerieDetailsActivity)first;
                var history = (History)second;
                var media = (Media)third;
                detailsActivity.playFromHistory(history, media);
                break;
            }
        }
    }
}
