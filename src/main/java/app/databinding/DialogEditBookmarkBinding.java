/*
 * Finds the bookmark dialog's name and URL inputs with their layouts once, and exposes each of the
 * four views under a second name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dordalia.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** Views of layout/dialog_edit_bookmark.xml, found once when the layout is inflated. */
public class DialogEditBookmarkBinding extends BaseBinding {
    public final TextInputLayout nameLayout;
    public final TextInputEditText nameInput;
    public final TextInputLayout urlLayout;
    public final TextInputEditText urlInput;
    public final TextInputLayout layoutName;
    public final TextInputEditText name;
    public final TextInputLayout layoutUrl;
    public final TextInputEditText url;

    public DialogEditBookmarkBinding(DataBindingComponent component, View root) {
        super(component, root);
        nameLayout = root.findViewById(R.id.nameLayout);
        nameInput = root.findViewById(R.id.nameInput);
        urlLayout = root.findViewById(R.id.urlLayout);
        urlInput = root.findViewById(R.id.urlInput);
        // No second lookup happens here: layoutName, name, layoutUrl and url hold the same objects
        // as the fields found above. Those fields are assigned first because a final field can't
        // be read before it is set.
        layoutName = nameLayout;
        name = nameInput;
        layoutUrl = urlLayout;
        url = urlInput;
    }

    /**
     * Goes through DataBindingUtil, which picks the binding registered for dialog_edit_bookmark.
     * The parent supplies layout params even when the root is not attached.
     */
    public static DialogEditBookmarkBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_edit_bookmark, parent, attachToParent);
    }
}
