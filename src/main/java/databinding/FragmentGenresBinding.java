/*
 * Holds the views of layout_genres: an action button, a FrameLayout container, the genre
 * RecyclerView and a loading ProgressBar. Each is found once by id in the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding.BaseBinding;
import com.dordalia.R;
import com.google.android.material.button.MaterialButton;

/** Views of layout/layout_genres.xml, found once when the layout is inflated. */
public class FragmentGenresBinding extends BaseBinding {
    public final MaterialButton actionButton;
    public final FrameLayout container;
    public final RecyclerView recyclerView;
    public final ProgressBar loader;

    public FragmentGenresBinding(DataBindingComponent component, View root) {
        super(component, root);
        actionButton = root.findViewById(R.id.actionButton);
        container = root.findViewById(R.id.container);
        recyclerView = root.findViewById(R.id.recyclerView);
        loader = root.findViewById(R.id.loader);
    }

    /**
     * Inflates layout_genres, not a layout named after the class, and returns this binding type
     * through DataBindingUtil.
     */
    public static FragmentGenresBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_genres, parent, attachToParent);
    }
}
