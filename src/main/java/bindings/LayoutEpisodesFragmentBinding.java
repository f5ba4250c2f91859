/*
 * Holds the views of the episodes screen: a season spinner, a content frame and the episode list.
 * Each is found by id once in the constructor, so callers reach them through these fields.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding.BaseBinding;
import com.chivorn.smartmaterialspinner.SmartMaterialSpinner;
import com.dordalia.R;

/** Views of layout/layout_episodes_fragment.xml, found once when the layout is inflated. */
public class LayoutEpisodesFragmentBinding extends BaseBinding {
    /**
     * The season picker; callers fill and observe it, since this binding sets no adapter or
     * listener on it.
     */
    public final SmartMaterialSpinner seasonSpinner;
    public final FrameLayout contentLayout;
    public final RecyclerView episodesRecyclerView;

    public LayoutEpisodesFragmentBinding(DataBindingComponent component, View root) {
        super(component, root);
        seasonSpinner = root.findViewById(R.id.seasonSpinner);
        contentLayout = root.findViewById(R.id.contentLayout);
        // The episode list; no layout manager or adapter is set here, so the owner must supply
        // both before rows appear.
        episodesRecyclerView = root.findViewById(R.id.episodesRecyclerView);
    }

    /**
     * The binding comes from the data-binding mapper for this layout; with attachToParent false
     * the caller attaches the root.
     */
    public static LayoutEpisodesFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_episodes_fragment, parent, attachToParent);
    }
}
