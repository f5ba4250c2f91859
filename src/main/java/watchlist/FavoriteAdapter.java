package watchlist;

/** The name some files import {@link app.ui.watchlist.FavoriteAdapter} under. */
public class FavoriteAdapter extends app.ui.watchlist.FavoriteAdapter {
}
