/*
 * Binds a chosen-title row drawn inside a MaterialCardView: the card, its image and four text
 * views for title, label, genre and badge are looked up by id once and held in final fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dordalia.R;
import com.google.android.material.card.MaterialCardView;

/** Views of layout/row_item_choosed.xml, found once when the layout is inflated. */
public class RowItemChoosedBinding extends BaseBinding {
    public final MaterialCardView card;
    public final ImageView image;
    public final TextView title;
    public final TextView labelText;
    public final TextView genreText;
    public final TextView badge;

    public RowItemChoosedBinding(DataBindingComponent component, View root) {
        super(component, root);
        // The view under this id must be a MaterialCardView or a subclass; any other view throws
        // ClassCastException when the binding is built, and a missing id gives null.
        card = root.findViewById(R.id.card);
        image = root.findViewById(R.id.image);
        title = root.findViewById(R.id.title);
        labelText = root.findViewById(R.id.labelText);
        genreText = root.findViewById(R.id.genreText);
        badge = root.findViewById(R.id.badge);
    }

    public static RowItemChoosedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.row_item_choosed, parent, attachToParent);
    }
}
