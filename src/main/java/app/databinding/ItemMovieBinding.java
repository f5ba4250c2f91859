/*
 * Binds a movie card layout to three typed fields: the outer layout, the poster and an action
 * button, looked up by id from the root passed in. inflate builds the layout through
 * DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dordalia.R;

/** Views of layout/item_movie.xml, found once when the layout is inflated. */
public class ItemMovieBinding extends BaseBinding {
    public final LinearLayout itemLayout;
    public final ImageView posterImage;
    public final ImageButton actionButton;

    public ItemMovieBinding(DataBindingComponent component, View root) {
        super(component, root);
        // A view whose id is absent from the layout leaves its field null; a view of another class
        // under the id throws ClassCastException on assignment.
        itemLayout = root.findViewById(R.id.itemLayout);
        posterImage = root.findViewById(R.id.posterImage);
        actionButton = root.findViewById(R.id.actionButton);
    }

    public static ItemMovieBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_movie, parent, attachToParent);
    }
}
