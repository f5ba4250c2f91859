package app.click;

import app.util.DownloadItemComparator;

/**
 * How the download list is sorted.
 */
public class DownloadSortOptions {
    public final DownloadItemComparator comparator;

    public DownloadSortOptions(DownloadItemComparator comparator) {
        this.comparator = comparator;
    }
}
