/*
 * Holds the views of one popular-cast card, each found by id once in the constructor so that an
 * adapter can fill them directly.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import app.databinding.BaseBinding;
import com.dordalia.R;
import com.google.android.material.card.MaterialCardView;

/** Views of layout/item_popular_casters.xml, found once when the layout is inflated. */
public class PopularCasterBinding extends BaseBinding {
    public final MaterialCardView cardView;
    /**
     * Field names differ from the layout ids: posterView is itemCastImage, nameView is casttitle
     * and labelView is mgenres. Search the layout by these ids, not by the field names.
     */
    public final ImageView posterView;
    public final TextView nameView;
    public final TextView labelView;

    public PopularCasterBinding(DataBindingComponent component, View root) {
        super(component, root);
        cardView = root.findViewById(R.id.cardView);
        posterView = root.findViewById(R.id.itemCastImage);
        nameView = root.findViewById(R.id.casttitle);
        labelView = root.findViewById(R.id.mgenres);
    }

    /**
     * Returns the binding the data-binding mapper creates for item_popular_casters, attached to
     * parent only if asked.
     */
    public static PopularCasterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_popular_casters, parent, attachToParent);
    }
}
