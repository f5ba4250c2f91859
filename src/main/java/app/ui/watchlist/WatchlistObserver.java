package app.ui.watchlist;

/**
 * The favourite-movie removal observer ({@link MovieRemovalObserver}) under the name the remove
 * button's listener uses.
 */
public class WatchlistObserver extends MovieRemovalObserver {

    public WatchlistObserver(MovieAdapter.MovieViewHolder holder) {
        super(holder);
    }
}
