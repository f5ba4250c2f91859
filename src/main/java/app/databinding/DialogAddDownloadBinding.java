/*
 * Finds the add-download dialog's views once when the layout is inflated. These are the URL input
 * with its clipboard and fetch buttons and a progress bar, then the link details (name, size,
 * folder and folder chooser), then the checksum input with its own clipboard button. Each final
 * field is filled by one findViewById on the root, and the base class binds nothing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.dordalia.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** Views of layout/dialog_add_download.xml, found once when the layout is inflated. */
public class DialogAddDownloadBinding extends BaseBinding {
    public final TextInputLayout urlLayout;
    public final TextInputEditText url;
    public final Button urlClipboardButton;
    public final Button fetchButton;
    public final ProgressBar fetchProgress;
    public final LinearLayout linkInfoLayout;
    public final TextInputLayout nameLayout;
    public final TextInputEditText name;
    public final TextView fileSize;
    public final TextView folderPath;
    public final Button folderChooserButton;
    /** The last used folders (app.observers.SwitchObserver kind 1 fills it). */
    public final Spinner spinner;
    public final TextInputLayout checksumLayout;
    public final TextInputEditText checksum;
    public final Button checksumClipboardButton;

    public DialogAddDownloadBinding(DataBindingComponent component, View root) {
        super(component, root);
        urlLayout = root.findViewById(R.id.urlLayout);
        // Field names and ids differ for the three text inputs: url, name and checksum come from
        // urlInput, nameInput and checksumInput. A change in the layout must follow the id, not
        // the field name.
        url = root.findViewById(R.id.urlInput);
        urlClipboardButton = root.findViewById(R.id.urlClipboardButton);
        fetchButton = root.findViewById(R.id.fetchButton);
        fetchProgress = root.findViewById(R.id.fetchProgress);
        linkInfoLayout = root.findViewById(R.id.linkInfoLayout);
        nameLayout = root.findViewById(R.id.nameLayout);
        name = root.findViewById(R.id.nameInput);
        fileSize = root.findViewById(R.id.fileSize);
        folderPath = root.findViewById(R.id.folderPath);
        folderChooserButton = root.findViewById(R.id.folderChooserButton);
        spinner = root.findViewById(R.id.spinner);
        checksumLayout = root.findViewById(R.id.checksumLayout);
        checksum = root.findViewById(R.id.checksumInput);
        checksumClipboardButton = root.findViewById(R.id.checksumClipboardButton);
    }

    /**
     * Inflated with no parent, so the root's layout params from the file are not created until the
     * caller adds it to one.
     */
    public static DialogAddDownloadBinding inflate(LayoutInflater inflater) {
        return new DialogAddDownloadBinding(null, inflater.inflate(R.layout.dialog_add_download, null, false));
    }
}
