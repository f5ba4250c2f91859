/*
 * Holds the two views of one item_network entry, the outer layout and its image. Both are found
 * once when the binding is created, so binding data to the entry again needs no further tree
 * searches.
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

/** Views of layout/item_network.xml, found once when the layout is inflated. */
public class ItemNetworkBinding extends BaseBinding {
    public final LinearLayout itemLayout;
    public final ImageView image;

    public ItemNetworkBinding(DataBindingComponent component, View root) {
        super(component, root);
        itemLayout = root.findViewById(R.id.itemLayout);
        image = root.findViewById(R.id.image);
    }

    /**
     * Callers that add the view themselves, as a RecyclerView adapter does, pass false for
     * attachToParent.
     */
    public static ItemNetworkBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_network, parent, attachToParent);
    }
}
