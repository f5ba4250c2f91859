/*
 * Holds the views of one filmography item, each looked up by id once in the constructor so that
 * callers can fill them without searching the hierarchy again.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import app.databinding.BaseBinding;
import com.dordalia.R;

/** Views of layout/item_filmographie.xml, found once when the layout is inflated. */
public class FilmographieItemBinding extends BaseBinding {
    /**
     * Like the other fields, this is null if the inflated layout has no view with this id.
     */
    public final LinearLayout itemContainer;
    public final ImageView image;
    public final TextView title;

    public FilmographieItemBinding(DataBindingComponent component, View root) {
        super(component, root);
        itemContainer = root.findViewById(R.id.itemContainer);
        image = root.findViewById(R.id.image);
        title = root.findViewById(R.id.title);
    }

    /**
     * DataBindingUtil.inflate returns whichever binding the data-binding mapper registers for this
     * layout, and the return type is inferred, so that binding must be this class. With
     * attachToParent false, the caller adds the root itself.
     */
    public static FilmographieItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_filmographie, parent, attachToParent);
    }
}
