/*
 * Holds direct references to the views of the fragment_live layout, so code can reach them without
 * searching the view tree again. The constructor looks up each view once on the inflated root, and
 * inflate builds that root through the data binding library, which ends by creating this object.
 * Every field is final, so the set of views stays fixed for the life of the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.databinding.BaseBinding;
import com.chivorn.smartmaterialspinner.SmartMaterialSpinner;
import com.dordalia.R;
import com.google.android.material.button.MaterialButton;

/** Views of layout/fragment_live.xml, found once when the layout is inflated. */
public class FragmentLiveBinding extends BaseBinding {
    public final SwipeRefreshLayout swipeRefresh;
    public final LinearLayout contentLayout;
    public final LinearLayout filterLayout;
    public final SmartMaterialSpinner genreSpinner;
    public final MaterialButton actionButton;
    public final RecyclerView recyclerView;
    public final ProgressBar loader;
    public final LinearLayout emptyView;
    public final TextView hintView;
    public final TextView messageView;
    public final FrameLayout loadingLayout;

    /**
     * A missing id leaves its field null, and an id on a view of another type throws
     * ClassCastException at its assignment. Callers should check a field for null when a layout
     * variant may leave that view out.
     */
    public FragmentLiveBinding(DataBindingComponent component, View root) {
        super(component, root);
        swipeRefresh = root.findViewById(R.id.swipeRefresh);
        contentLayout = root.findViewById(R.id.contentLayout);
        filterLayout = root.findViewById(R.id.filterLayout);
        genreSpinner = root.findViewById(R.id.genreSpinner);
        actionButton = root.findViewById(R.id.actionButton);
        recyclerView = root.findViewById(R.id.recyclerView);
        loader = root.findViewById(R.id.loader);
        emptyView = root.findViewById(R.id.emptyView);
        hintView = root.findViewById(R.id.hintView);
        messageView = root.findViewById(R.id.messageView);
        loadingLayout = root.findViewById(R.id.loadingLayout);
    }

    public static FragmentLiveBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_live, parent, attachToParent);
    }
}
