/*
 * Finds the file manager dialog's views once when the layout is inflated: the current path, a
 * pull-to-refresh file list, a file-name input with its layout, and buttons to make a folder and
 * to select. Each final field comes from one findViewById on the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dordalia.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** Views of layout/activity_filemanager_dialog.xml, found once when the layout is inflated. */
public class ActivityFilemanagerDialogBinding extends BaseBinding {
    public final CoordinatorLayout coordinatorLayout;
    public final TextView currentPath;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView fileList;
    public final TextInputLayout layoutFileName;
    public final TextInputEditText fileName;
    public final Button newFolderButton;
    public final Button selectButton;

    /**
     * Public, so a caller that already holds the inflated root can bind it directly. A view
     * missing from that root leaves its field null for the binding's life.
     */
    public ActivityFilemanagerDialogBinding(DataBindingComponent component, View root) {
        super(component, root);
        coordinatorLayout = root.findViewById(R.id.coordinatorLayout);
        currentPath = root.findViewById(R.id.currentPath);
        swipeRefresh = root.findViewById(R.id.swipeRefresh);
        fileList = root.findViewById(R.id.fileList);
        layoutFileName = root.findViewById(R.id.layoutFileName);
        fileName = root.findViewById(R.id.fileName);
        newFolderButton = root.findViewById(R.id.newFolderButton);
        selectButton = root.findViewById(R.id.selectButton);
    }

    /**
     * Passes a null parent with attachToParent false, so the root gets no layout params from the
     * file and the caller attaches it.
     */
    public static ActivityFilemanagerDialogBinding inflate(LayoutInflater inflater) {
        return new ActivityFilemanagerDialogBinding(null, inflater.inflate(R.layout.activity_filemanager_dialog, null, false));
    }
}
