/*
 * Gives a subscription plan row's container and its name, price and description texts as typed
 * fields, each looked up by id once so callers fill the row without repeated searches.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dordalia.R;

/** Views of layout/item_plans.xml, found once when the layout is inflated. */
public class ItemPlansBinding extends BaseBinding {
    public final LinearLayout planContainer;
    public final TextView planName;
    public final TextView planPrice;
    public final TextView planDescription;

    public ItemPlansBinding(DataBindingComponent component, View root) {
        super(component, root);
        // The fields are final, so these four lookups are the only time each view is resolved; an
        // id missing from the root's subtree leaves its field null.
        planContainer = root.findViewById(R.id.planContainer);
        planName = root.findViewById(R.id.planName);
        planPrice = root.findViewById(R.id.planPrice);
        planDescription = root.findViewById(R.id.planDescription);
    }

    public static ItemPlansBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_plans, parent, attachToParent);
    }
}
