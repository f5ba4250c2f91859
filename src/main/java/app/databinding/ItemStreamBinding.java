/*
 * Gives typed access to a stream entry's layout, poster, title text and action button, found by id
 * once in the constructor; inflate creates the view and its binding together.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dordalia.R;

/** Views of layout/item_stream.xml, found once when the layout is inflated. */
public class ItemStreamBinding extends BaseBinding {
    public final LinearLayout itemLayout;
    public final ImageView posterImage;
    public final TextView titleText;
    public final ImageButton actionButton;

    public ItemStreamBinding(DataBindingComponent component, View root) {
        super(component, root);
        itemLayout = root.findViewById(R.id.itemLayout);
        posterImage = root.findViewById(R.id.posterImage);
        titleText = root.findViewById(R.id.titleText);
        actionButton = root.findViewById(R.id.actionButton);
    }

    /**
     * With attachToParent false the parent only supplies layout params and the caller adds the
     * root later; with true the root is added to parent at once.
     */
    public static ItemStreamBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_stream, parent, attachToParent);
    }
}
