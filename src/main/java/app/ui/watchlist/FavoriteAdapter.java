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
    /** The same repository under the name the remove dialog uses. */
    public CastViewHelper favouriteRepo;
    /** The favourites tab the rows belong to; it reloads after a removal. */
    public VisibilityListener listener;

    public class FavoriteHolder {
        public static final int VIEW_TYPE = 0;
        public final FavoriteAdapter adapter = FavoriteAdapter.this;
        public final FavoriteAdapter outer = FavoriteAdapter.this;
        public final FavoriteAdapter owner = FavoriteAdapter.this;
    }
}
