package app.ui.library;

import app.ui.watchlist.FavoriteAdapter;

/**
 * The favourite-movies rows ({@link FavoriteAdapter}) under the name the remove dialog uses; its
 * rows are the same {@link FavoriteAdapter.FavoriteHolder}s.
 */
public class FavoriteMoviesAdapter extends FavoriteAdapter {
}
