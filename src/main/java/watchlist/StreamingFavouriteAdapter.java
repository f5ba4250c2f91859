package watchlist;

import app.repository.CastViewHelper;
import app.repository.ContentRepository;
import app.ui.watchlist.StreamingMediaAdapter;
import app.ui.watchlist.VisibilityListener;
import settings.SettingsProvider;

/**
 * The live-stream favourites grid under the name the remove dialog uses; the grid itself is
 * StreamingMediaAdapter, whose cells are StreamingMediaViewHolder.
 */
public class StreamingFavouriteAdapter extends StreamingMediaAdapter {

    public StreamingFavouriteAdapter(ContentRepository posterLoader, SettingsProvider streamRepo, VisibilityListener listener, CastViewHelper favouriteRepo) {
        super(posterLoader, streamRepo, listener, favouriteRepo);
    }
}
