/*
 * Holds the comparator that orders the download list; it is set when built and stays public and
 * reassignable.
 */
package app.click;

import click.EpisodeObserver;

import app.util.DownloadItemComparator;

/**
 * How the download list is sorted.
 */
public class DownloadSortOptions extends EpisodeObserver {
    public DownloadItemComparator comparator;

    public DownloadSortOptions(DownloadItemComparator comparator) {
        this.comparator = comparator;
    }
}
