/*
 * Serves three single-method callbacks, each casting the captured target and value its own way and
 * never reading kind. A true result loads a movie by its string id and observes it, a completed
 * rewarded video plays the captured media on the streaming details screen, and run inserts a
 * series through the view model's DAO.
 */
package app.download.callback;

import com.dordalia.data.local.entity.Media;
import com.dordalia.data.local.entity.Series;
import com.dordalia.ui.moviedetails.MovieDetailsActivity;
import com.dordalia.ui.streaming.StreamingetailsActivity;
import com.dordalia.ui.viewmodels.SerieDetailViewModel;
import com.startapp.sdk.adsbase.adlisteners.VideoListener;

import io.reactivex.functions.Action;
import app.ads.callbacks.MovieDetailsObserver;
import chat.ChatAdapter;

/**
 * Shared callback serving several single-method interfaces with the captured target and value.
 */
public final class DetailsCallback implements ChatAdapter.ResultListener, VideoListener, Action {
    /**
     * No callback here reads kind.
     */
    public final int kind;
    public final Object target;
    public final Object value;

    public DetailsCallback(Object target, Object value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void onResultReady(boolean z) {
        MovieDetailsActivity movieDetailsActivity = (MovieDetailsActivity) this.target;
        String str = (String) this.value;
        // Only a true result acts; value must be a decimal id, so "17" loads movie 17 while a
        // non-number throws NumberFormatException, and a MovieDetailsObserver with code 1 then
        // watches the movie LiveData for the activity's lifecycle.
        if (z) {
            movieDetailsActivity.movieViewModel.loadMovie(Integer.parseInt(str));
            movieDetailsActivity.movieViewModel.movieLiveData.observe(movieDetailsActivity,
                    new MovieDetailsObserver(movieDetailsActivity, 1));
        }
    }

    @Override
    public void onVideoCompleted() {
        StreamingetailsActivity streamingetails = (StreamingetailsActivity) this.target;
        Media media = (Media) this.value;
        streamingetails.playMedia(media);
    }

    @Override
    public void run() {
        // As an RxJava Action it inserts through repository.mediaDao directly, not through a
        // repository method.
        SerieDetailViewModel serieDetail = (SerieDetailViewModel) this.target;
        Series series = (Series) this.value;
        serieDetail.repository.mediaDao.insertSeries(series);
    }
}
