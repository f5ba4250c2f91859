/*
 * Exposes the views of the link context menu dialog: one text view for the URL and three text
 * views used as the open, copy and share actions. Each is found once by id when the binding is
 * constructed.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import app.databinding.BaseBinding;
import com.dordalia.R;

/** Views of layout/browser_context_menu_dialog.xml, found once when the layout is inflated. */
public class BrowserContextMenuDialogBinding extends BaseBinding {
    public final TextView urlText;
    public final TextView openAction;
    public final TextView copyAction;
    public final TextView shareAction;

    public BrowserContextMenuDialogBinding(DataBindingComponent component, View root) {
        super(component, root);
        urlText = root.findViewById(R.id.urlText);
        // The field names differ from the layout ids: openAction is the download_from_link view,
        // copyAction is copy_link and shareAction is share.
        openAction = root.findViewById(R.id.download_from_link);
        copyAction = root.findViewById(R.id.copy_link);
        shareAction = root.findViewById(R.id.share);
    }

    public static BrowserContextMenuDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.browser_context_menu_dialog, parent, attachToParent);
    }
}
