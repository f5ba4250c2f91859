/*
 * Holds the two views of a row_item_category entry, the category layout and its image, each found
 * once on the inflated root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import app.databinding.BaseBinding;
import com.dordalia.R;

/** Views of layout/row_item_category.xml, found once when the layout is inflated. */
public class RowItemCategoryBinding extends BaseBinding {
    public final LinearLayout categoryLayout;
    public final ImageView categoryImage;

    /**
     * Either field is null if the layout lacks its id, and an id on a view of the wrong type
     * throws ClassCastException at its assignment.
     */
    public RowItemCategoryBinding(DataBindingComponent component, View root) {
        super(component, root);
        categoryLayout = root.findViewById(R.id.categoryLayout);
        categoryImage = root.findViewById(R.id.categoryImage);
    }

    public static RowItemCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.row_item_category, parent, attachToParent);
    }
}
