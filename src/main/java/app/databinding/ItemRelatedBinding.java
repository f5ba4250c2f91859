/*
 * Binds a related-title entry of the item_relateds layout: the layout, its image and its title are
 * found by id, then exposed a second time under the shorter names button, image and title.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dordalia.R;

/** Views of layout/item_relateds.xml, found once when the layout is inflated. */
public class ItemRelatedBinding extends BaseBinding {
    public final LinearLayout itemLayout;
    public final ImageView itemImage;
    public final TextView itemTitle;
    public final LinearLayout button;
    public final ImageView image;
    public final TextView title;

    public ItemRelatedBinding(DataBindingComponent component, View root) {
        super(component, root);
        itemLayout = root.findViewById(R.id.itemLayout);
        itemImage = root.findViewById(R.id.itemImage);
        itemTitle = root.findViewById(R.id.itemTitle);
        // The short names are aliases, not extra lookups: button is itemLayout, image is itemImage
        // and title is itemTitle, so listeners set through either name act on the same view.
        button = itemLayout;
        image = itemImage;
        title = itemTitle;
    }

    public static ItemRelatedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_relateds, parent, attachToParent);
    }
}
