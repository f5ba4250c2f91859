/*
 * Holds the poster image and the title, genres and overview texts of upcoming_titles_overview,
 * each looked up once on the inflated root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import app.databinding.BaseBinding;
import com.dordalia.R;

/** Views of layout/upcoming_titles_overview.xml, found once when the layout is inflated. */
public class UpcomingTitlesOverviewBinding extends BaseBinding {
    public final ImageView poster;
    public final TextView title;
    public final TextView genres;
    public final TextView overview;

    /**
     * A field stays null when its id is absent from the layout, so code that fills these views
     * should expect null for a layout that leaves one out.
     */
    public UpcomingTitlesOverviewBinding(DataBindingComponent component, View root) {
        super(component, root);
        poster = root.findViewById(R.id.poster);
        title = root.findViewById(R.id.title);
        genres = root.findViewById(R.id.genres);
        overview = root.findViewById(R.id.overview);
    }

    public static UpcomingTitlesOverviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.upcoming_titles_overview, parent, attachToParent);
    }
}
