/*
 * Exposes the clickable row and title of a download entry as typed fields, looked up by id in the
 * constructor; inflate is the entry point that inflates the layout resource through
 * DataBindingUtil.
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

/** Views of layout/item_download.xml, found once when the layout is inflated. */
public class ItemDownloadBinding extends BaseBinding {
    public final LinearLayout button;
    public final TextView title;

    public ItemDownloadBinding(DataBindingComponent component, View root) {
        super(component, root);
        button = root.findViewById(R.id.button);
        title = root.findViewById(R.id.title);
    }

    /**
     * With attachToParent true the new root is added to parent; with false, parent only supplies
     * layout params.
     */
    public static ItemDownloadBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_download, parent, attachToParent);
    }
}
