/*
 * Binds an upcoming-release entry: its layout, its image and three text views for label, title and
 * date are each found by id when the binding is built, so callers fill them without searching
 * again.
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

/** Views of layout/item_upcoming.xml, found once when the layout is inflated. */
public class ItemUpcomingBinding extends BaseBinding {
    public final LinearLayout itemLayout;
    public final ImageView image;
    public final TextView label;
    public final TextView title;
    public final TextView date;

    public ItemUpcomingBinding(DataBindingComponent component, View root) {
        super(component, root);
        // Each assignment casts to the field's declared type; a view of another class under that
        // id throws ClassCastException while the binding is built.
        itemLayout = root.findViewById(R.id.itemLayout);
        image = root.findViewById(R.id.image);
        label = root.findViewById(R.id.label);
        title = root.findViewById(R.id.title);
        date = root.findViewById(R.id.date);
    }

    public static ItemUpcomingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_upcoming, parent, attachToParent);
    }
}
