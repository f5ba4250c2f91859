package click;

import app.download.filter.InfoAndPiecesPredicate;
import app.download.filter.PieceFilter;

/**
 * The download list's four filters (category, status, date, search); each accepts every download
 * until it is set. ViewEventDispatcher's test passes a download only when all four accept it.
 */
public class EpisodeObserver {
    public InfoAndPiecesPredicate categoryFilter = PieceFilter.ACCEPT_ALL;
    public InfoAndPiecesPredicate statusFilter = PieceFilter.ACCEPT_ALL;
    public InfoAndPiecesPredicate dateFilter = PieceFilter.ACCEPT_ALL;
    public InfoAndPiecesPredicate searchFilter = PieceFilter.ACCEPT_ALL;
}
