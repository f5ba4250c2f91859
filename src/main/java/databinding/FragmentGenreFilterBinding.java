/*
 * Collects the genre filter screen's views: a selected-genre label, an action button, a
 * SmartMaterialSpinner for picking a genre, the results RecyclerView, and a loader and empty-state
 * text for the genre list. Each is found once by id on construction, and a view the layout lacks
 * leaves its field null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding.BaseBinding;
import com.chivorn.smartmaterialspinner.SmartMaterialSpinner;
import com.dordalia.R;
import com.google.android.material.button.MaterialButton;

/** Views of layout/fragment_genre_filter.xml, found once when the layout is inflated. */
public class FragmentGenreFilterBinding extends BaseBinding {
    public final TextView selectedGenre;
    public final MaterialButton actionButton;
    public final SmartMaterialSpinner genreSpinner;
    public final RecyclerView recyclerView;
    public final ProgressBar genresLoader;
    public final TextView genresEmpty;

    public FragmentGenreFilterBinding(DataBindingComponent component, View root) {
        super(component, root);
        selectedGenre = root.findViewById(R.id.selectedGenre);
        actionButton = root.findViewById(R.id.actionButton);
        genreSpinner = root.findViewById(R.id.genreSpinner);
        recyclerView = root.findViewById(R.id.recyclerView);
        genresLoader = root.findViewById(R.id.genresLoader);
        genresEmpty = root.findViewById(R.id.genresEmpty);
    }

    /**
     * Inflates fragment_genre_filter through DataBindingUtil; with attachToParent false, parent
     * only provides layout parameters and the caller adds the root view.
     */
    public static FragmentGenreFilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_genre_filter, parent, attachToParent);
    }
}
