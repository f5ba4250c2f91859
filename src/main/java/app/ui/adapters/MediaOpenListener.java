/*
 * A click handler that closes the current activity and opens a details screen for one media item.
 * The constructor sets the mode by argument order. (Context, Media) opens the movie details
 * screen. (Media, Context) opens the anime screen when getIsAnime() returns 1, and the series
 * screen otherwise. Every path passes the media under the extra key "movie".
 */
package app.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.animes.AnimeDetailsActivity;
import com.dordalia.ui.moviedetails.MovieDetailsActivity;
import com.dordalia.ui.seriedetails.SerieDetailsActivity;

public final class MediaOpenListener implements View.OnClickListener {
    /**
     * The first constructor sets 0 and the second sets 1. Any value other than 0 takes the default
     * branch.
     */
    public final int mode;
    public final Context context;

    public final Media media;

    public MediaOpenListener(Context arg, Media arg2) {
        mode = 0;

        context = arg;
        media = arg2;
    }

    public MediaOpenListener(Media arg, Context arg2) {
        mode = 1;

        media = arg;
        context = arg2;
    }

    @Override
    public final void onClick(View arg6) {
        switch (mode) {

            case 0:
                final Context context = this.context;
                final Media media = this.media;
                ((Activity) context).finish();
                final Intent intent = new Intent(context, MovieDetailsActivity.class);
                intent.putExtra("movie", media);
                context.startActivity(intent);
                break;

            default:
                Media media2 = this.media;
                Context context2 = this.context;
                // Only exactly 1 counts as anime. Any other value, such as 0 or 2, opens the
                // series screen.
                if (media2.getIsAnime() == 1) {
                    ((Activity) context2).finish();
                    Intent intent3 = new Intent(context2, AnimeDetailsActivity.class);
                    intent3.putExtra("movie", media2);
                    context2.startActivity(intent3);
                } else {
                    ((Activity) context2).finish();
                    Intent intent2 = new Intent(context2, SerieDetailsActivity.class);
                    intent2.putExtra("movie", media2);
                    context2.startActivity(intent2);
                }
                break;

        }
    }
}
