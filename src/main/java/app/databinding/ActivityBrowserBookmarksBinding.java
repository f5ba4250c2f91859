/*
 * Finds the bookmarks screen's coordinator layout, bookmark list and empty view once when the
 * layout is inflated, and exposes the coordinator under two names.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.R;

/** Views of layout/activity_browser_bookmarks.xml, found once when the layout is inflated. */
public class ActivityBrowserBookmarksBinding extends BaseBinding {
    public final CoordinatorLayout coordinatorLayout;
    /** The same view as coordinatorLayout, under the name some callers use. */
    public final CoordinatorLayout rootLayout;
    public final RecyclerView bookmarksList;
    public final TextView emptyView;

    public ActivityBrowserBookmarksBinding(DataBindingComponent component, View root) {
        super(component, root);
        coordinatorLayout = root.findViewById(R.id.coordinatorLayout);
        // This is not a second lookup: rootLayout holds the object just found. It is assigned
        // after coordinatorLayout because a final field can't be read before it is set.
        rootLayout = coordinatorLayout;
        bookmarksList = root.findViewById(R.id.bookmarksList);
        emptyView = root.findViewById(R.id.emptyView);
    }

    public static ActivityBrowserBookmarksBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the root gets no layout params from the file and the
        // caller places it.
        return new ActivityBrowserBookmarksBinding(null, inflater.inflate(R.layout.activity_browser_bookmarks, null, false));
    }
}
