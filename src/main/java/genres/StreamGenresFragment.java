package genres;

import android.os.Bundle;

import com.dordalia.di.Injectable;

import favourites.MoviesListFragment;

/**
 * The browse tab's live TV page, as the dependency graph fills it (its view-model factory): the
 * genres view model's live streams (feed 12), three to a row; a tap opens the stream's screen.
 */
public class StreamGenresFragment extends MoviesListFragment implements Injectable {

    public StreamGenresFragment() {
        Bundle arguments = new Bundle();
        arguments.putInt(FEED, 12);
        setArguments(arguments);
    }
}
