package app.ui.library;

import app.ui.watchlist.FavoriteAdapter;
import app.ui.watchlist.FavoriteObserver;

/**
 * The favourite removal observer ({@link FavoriteObserver}) under the name the remove dialog uses.
 */
public class FavoriteRemovalObserver extends FavoriteObserver {

    public FavoriteRemovalObserver(FavoriteAdapter.FavoriteHolder holder) {
        super(holder);
    }
}
