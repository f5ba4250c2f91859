/*
 * Builds a SortCriteria for the download list from a column and a direction. SortComparator maps
 * column names to columns and compares two DownloadItems by that column in the given direction.
 */
package app.util;

import com.dordalia.ui.downloadmanager.ui.main.DownloadItem;

/**
 * How the download list is sorted: a column of the download and a direction.
 */
public class DownloadSorting extends SortCriteria {

    public DownloadSorting(SortComparator column, SortDirection direction) {
        // The column is passed on as its string value, for example DATE_ADDED as "dateAdded".
        super(column.value, direction);
    }

    // the columns the list can be sorted by
    public enum SortComparator {
        NONE("none"),
        NAME("name"),
        SIZE("size"),
        DATE_ADDED("dateAdded");

        public final String value;

        SortComparator(String value) {
            this.value = value;
        }

        // unknown column names sort nothing
        public static SortComparator fromValue(String value) {
            for (SortComparator comparator : values()) {
                if (comparator.value.equalsIgnoreCase(value)) {
                    return comparator;
                }
            }
            return NONE;
        }

        public int compare(DownloadItem item1, DownloadItem item2, SortDirection direction) {
            int result;
            switch (this) {
                case NAME:
                    // Plain String.compareTo order, so names are compared case-sensitively.
                    result = item1.info.fileName.compareTo(item2.info.fileName);
                    break;
                case SIZE:
                    result = Long.compare(item1.info.totalBytes, item2.info.totalBytes);
                    break;
                case DATE_ADDED:
                    result = Long.compare(item1.info.dateAdded, item2.info.dateAdded);
                    break;
                default:
                    // NONE ties every pair, whatever the direction.
                    return 0;
            }
            // Any direction other than ASC reverses the result: sizes 10 and 20 give -1 ascending
            // and 1 otherwise.
            return direction == SortDirection.ASC ? result : -result;
        }
    }
}
