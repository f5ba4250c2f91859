package app.util;

import com.dordalia.ui.downloadmanager.ui.main.DownloadItem;

import java.util.Comparator;

public class DownloadItemComparator implements Comparator {
    public final DownloadSorting sorter;

    // comparator for item sorting
    public DownloadItemComparator(DownloadSorting sorter) {
        this.sorter = sorter;
    }

    @Override
    public int compare(Object o1, Object o2) {
        DownloadItem item1 = (DownloadItem) o1;
        DownloadItem item2 = (DownloadItem) o2;
        // get sort comparator from the column name
        // and sort item using comparator and
        // defined sort direction from object
        return DownloadSorting.SortComparator.fromValue(sorter.columnName)
                .compare(item1, item2, sorter.direction);
    }

}
