package app.click;

import androidx.lifecycle.ViewModel;

import app.download.filter.InfoAndPiecesPredicate;
import app.download.filter.PieceFilter;

/**
 * The download list's state: which downloads it shows and how it sorts them.
 */
public class DownloadsViewModel extends ViewModel {
    public static final int flags = 0;
    public InfoAndPiecesPredicate filter = PieceFilter.ACCEPT_ALL;
    public DownloadSortOptions sortOptions;
}
