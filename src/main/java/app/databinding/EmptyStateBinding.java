/*
 * Finds a list and its empty-state text view once when the layout is inflated, and exposes the
 * list under three field names.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dordalia.R;
import com.dordalia.util.EmptyStateRecyclerView;

/** Views of layout/fragment_favourite_movies.xml, found once when the layout is inflated. */
public class EmptyStateBinding extends BaseBinding {
    public final EmptyStateRecyclerView recyclerView;
    public final TextView emptyView;
    public final EmptyStateRecyclerView listView;
    public final EmptyStateRecyclerView list;

    public EmptyStateBinding(DataBindingComponent component, View root) {
        super(component, root);
        recyclerView = root.findViewById(R.id.recyclerView);
        emptyView = root.findViewById(R.id.emptyView);
        // listView and list are not lookups: they hold the same object as recyclerView, so a
        // change made through any one name shows through all three.
        listView = recyclerView;
        list = recyclerView;
    }

    /**
     * Goes through DataBindingUtil, which picks the binding registered for this layout. The parent
     * gives layout params even when the root is not attached.
     */
    public static EmptyStateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_favourite_movies, parent, attachToParent);
    }
}
