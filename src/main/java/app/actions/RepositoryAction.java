package app.actions;

import com.dordalia.data.local.entity.Media;
import com.dordalia.data.local.entity.Series;

import app.ui.watchlist.SeriesAdapter;
import io.reactivex.functions.Action;

/**
 * A local-database write run off the main thread, picked by kind. Kind 5 removes a favourites row's
 * series from the saved series, or its title from the saved titles; any other kind does nothing.
 */
public final class RepositoryAction implements Action {
    public final int kind;
    public final Object target;
    public final Object item;

    public RepositoryAction(Object target, Object item, int kind) {
        this.target = target;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5:
                if ("movie".equals(((Series) item).type)) {
                    Media movie = new Media();
                    movie.id = ((Series) item).getId();
                    ((SeriesAdapter.SeriesViewHolder) target).adapter.posterLoader.removeFavourite(movie);
                    return;
                }
                ((SeriesAdapter.SeriesViewHolder) target).adapter.posterLoader.removeSeries((Series) item);
                return;
            default:
        }
    }
}
