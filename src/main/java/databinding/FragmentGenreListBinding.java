/*
 * Holds the genre list screen's views: a title for the chosen genre, an action button, a genre
 * spinner, the results RecyclerView, a loader, and a no-results layout with its own text. Each is
 * looked up once by id in the constructor, and a view absent from the layout leaves its field
 * null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding.BaseBinding;
import com.chivorn.smartmaterialspinner.SmartMaterialSpinner;
import com.dordalia.R;
import com.google.android.material.button.MaterialButton;

/** Views of layout/fragment_genre_list.xml, found once when the layout is inflated. */
public class FragmentGenreListBinding extends BaseBinding {
    public final TextView selectedGenreTitle;
    public final MaterialButton actionButton;
    public final SmartMaterialSpinner genreSpinner;
    public final RecyclerView recyclerView;
    public final ProgressBar loader;
    /**
     * The empty state uses two fields: this LinearLayout and the separate noResultsText TextView,
     * each found by its own id.
     */
    public final LinearLayout noResults;
    public final TextView noResultsText;

    public FragmentGenreListBinding(DataBindingComponent component, View root) {
        super(component, root);
        selectedGenreTitle = root.findViewById(R.id.selectedGenreTitle);
        actionButton = root.findViewById(R.id.actionButton);
        genreSpinner = root.findViewById(R.id.genreSpinner);
        recyclerView = root.findViewById(R.id.recyclerView);
        loader = root.findViewById(R.id.loader);
        noResults = root.findViewById(R.id.noResults);
        noResultsText = root.findViewById(R.id.noResultsText);
    }

    /**
     * Inflates fragment_genre_list through DataBindingUtil; with attachToParent false, parent only
     * supplies layout parameters and the root is not added to it.
     */
    public static FragmentGenreListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_genre_list, parent, attachToParent);
    }
}
