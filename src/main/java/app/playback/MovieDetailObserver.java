package app.playback;

import com.dordalia.ui.moviedetails.MovieDetailsActivity;

/** Opens the movie details screen for the title fetched from a watch-history card. */
public class MovieDetailObserver extends HistoryDetailObserver {

    public MovieDetailObserver(AdEvents.AdEventDetails holder) {
        super(holder, MovieDetailsActivity.class);
    }
}
