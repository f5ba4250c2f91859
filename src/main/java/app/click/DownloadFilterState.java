package app.click;

import click.EpisodeObserver;

import com.dordalia.ui.downloadmanager.core.model.data.entity.InfoAndPieces;

import app.dispatch2.ViewEventDispatcher;
import app.download.filter.InfoAndPiecesPredicate;
import app.util.DownloadItemComparator;

/**
 * The download list's filter state: the search query and the sort comparator. Made with a target
 * and a kind it is also the list's filter step, which ViewEventDispatcher of that kind does.
 */
public class DownloadFilterState extends EpisodeObserver implements InfoAndPiecesPredicate {
    public final Object target;
    public final int kind;
    public String searchQuery;
    public DownloadItemComparator comparator;

    public DownloadFilterState(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean test(Object item) throws Exception {
        return new ViewEventDispatcher(target, kind).test(item);
    }
}
