/*
 * Finds the upcoming screen's views once, in the constructor, and keeps them in final fields: the
 * app bar and toolbar, a container, the list with its page indicator, and a progress bar. The base
 * class binds nothing, so these fields are the binding's whole interface.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dordalia.R;
import com.dordalia.util.EmptyStateRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import me.relex.circleindicator.CircleIndicator2;

/** Views of layout/fragment_upcoming.xml, found once when the layout is inflated. */
public class FragmentUpcomingBinding extends BaseBinding {
    public final AppBarLayout appBar;
    public final Toolbar toolbar;
    public final FrameLayout containerLayout;
    public final EmptyStateRecyclerView recyclerView;
    public final CircleIndicator2 indicator;
    public final ProgressBar progressBar;

    public FragmentUpcomingBinding(DataBindingComponent component, View root) {
        super(component, root);
        appBar = root.findViewById(R.id.appBar);
        toolbar = root.findViewById(R.id.toolbar);
        containerLayout = root.findViewById(R.id.containerLayout);
        recyclerView = root.findViewById(R.id.recyclerView);
        indicator = root.findViewById(R.id.indicator);
        progressBar = root.findViewById(R.id.progressBar);
    }

    /**
     * Inflates through DataBindingUtil, so the registered mapper picks the binding for
     * fragment_upcoming. The parent gives layout params and, when attachToParent is true, receives
     * the root.
     */
    public static FragmentUpcomingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_upcoming, parent, attachToParent);
    }
}
