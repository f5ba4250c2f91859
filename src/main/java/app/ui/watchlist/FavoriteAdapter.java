package app.ui.watchlist;

import android.content.Context;

import app.repository.CastViewHelper;

/**
 * Favorites list rows; a row's holder removes its media from the remote favorites through
 * {@link #favoriteRepository}.
 */
public class FavoriteAdapter {
    public Context context;
    public CastViewHelper favoriteRepository;

    public class FavoriteHolder {
        public static final int VIEW_TYPE = 0;
        public final FavoriteAdapter adapter = FavoriteAdapter.this;
        public final FavoriteAdapter outer = FavoriteAdapter.this;
    }
}
