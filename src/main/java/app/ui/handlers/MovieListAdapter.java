package app.ui.handlers;

import android.content.Context;

/**
 * Movie list rows; a row's navigator opens the movie's details screen from {@link #context}.
 */
public class MovieListAdapter {
    public Context context;

    public class MovieNavigator {
        public static final int VIEW_TYPE = 0;
        public final MovieListAdapter owner = MovieListAdapter.this;
    }
}
