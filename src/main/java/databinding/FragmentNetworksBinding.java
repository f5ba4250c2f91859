/*
 * Keeps three views of the layout_networks layout, each found once on its root: the outer
 * container, the EmptyStateRecyclerView list and the no-results text.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import app.databinding.BaseBinding;
import com.dordalia.R;
import com.dordalia.util.EmptyStateRecyclerView;

/** Views of layout/layout_networks.xml, found once when the layout is inflated. */
public class FragmentNetworksBinding extends BaseBinding {
    public final FrameLayout container;
    public final EmptyStateRecyclerView recyclerView;
    public final TextView noResults;

    public FragmentNetworksBinding(DataBindingComponent component, View root) {
        super(component, root);
        container = root.findViewById(R.id.container);
        recyclerView = root.findViewById(R.id.recyclerView);
        noResults = root.findViewById(R.id.noResults);
    }

    /**
     * When attachToParent is false, parent only supplies layout parameters for the root, and the
     * caller adds the view later.
     */
    public static FragmentNetworksBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_networks, parent, attachToParent);
    }
}
