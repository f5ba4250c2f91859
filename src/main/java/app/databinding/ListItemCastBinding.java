/*
 * Exposes a cast member entry's clickable row, photo and name as typed fields resolved by id from
 * the inflated root; inflate creates the list_item_cast layout through DataBindingUtil.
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

/** Views of layout/list_item_cast.xml, found once when the layout is inflated. */
public class ListItemCastBinding extends BaseBinding {
    public final LinearLayout button;
    public final ImageView image;
    public final TextView name;

    public ListItemCastBinding(DataBindingComponent component, View root) {
        super(component, root);
        // These lookups run once; an id missing from the layout leaves its field null for every
        // later use.
        button = root.findViewById(R.id.button);
        image = root.findViewById(R.id.image);
        name = root.findViewById(R.id.name);
    }

    public static ListItemCastBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.list_item_cast, parent, attachToParent);
    }
}
