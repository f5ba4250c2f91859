package downloads;

import androidx.lifecycle.Observer;

import com.dordalia.R;
import com.dordalia.data.local.entity.Download;
import com.dordalia.ui.moviedetails.MovieDetailsActivity;
import com.dordalia.ui.streaming.StreamingetailsActivity;

import watchlist.WatchlistResponse;

/**
 * Kind 4: the movie screen's saved download row (local mode), kept for the downloads dialog.
 * Any other kind: the stream screen's watchlist status,
 * which sets the favourite flag and icon (status 1 means in the list).
 */
public final class DownloadObserver implements Observer<Object> {
    public final Object target;
    public final int kind;

    public DownloadObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 4: {
                MovieDetailsActivity activity = (MovieDetailsActivity) target;
                activity.download = (Download) value;
                return;
            }
            default: {
                StreamingetailsActivity activity = (StreamingetailsActivity) target;
                WatchlistResponse watchlist = (WatchlistResponse) value;
                if (watchlist.getStatus() == 1) {
                    activity.subscribed = true;
                    activity.binding.favoriteButton.setImageResource(R.drawable.ic_in_favorite);
                } else {
                    activity.subscribed = false;
                    activity.binding.favoriteButton.setImageResource(R.drawable.add_from_queue);
                }
            }
        }
    }
}
