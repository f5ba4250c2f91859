package app.ui.library;

import app.repository.ContentRepository;
import app.ui.watchlist.SeriesAdapter;

/**
 * The favourite-series grid ({@link SeriesAdapter}) under the name the remove dialog uses; its
 * rows are the same {@link SeriesAdapter.SeriesViewHolder}s.
 */
public class FavoriteSeriesAdapter extends SeriesAdapter {

    public FavoriteSeriesAdapter(ContentRepository posterLoader) {
        super(posterLoader);
    }
}
