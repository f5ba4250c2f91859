/*
 * Binds the error dialog's detail text and action button, and keeps the last detail message given
 * to it. setDetailError stores the string and writes it into detailErrorText at once, so it relies
 * on the constructor having already found that view.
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
import com.google.android.material.button.MaterialButton;

/** Views of layout/dialog_error.xml, found once when the layout is inflated. */
public class ErrorDialogBinding extends BaseBinding {
    public final TextView detailErrorText;
    public final MaterialButton actionButton;
    /**
     * The last value passed to setDetailError; this file only writes it.
     */
    private String detailError;

    public ErrorDialogBinding(DataBindingComponent component, View root) {
        super(component, root);
        detailErrorText = root.findViewById(R.id.detailErrorText);
        actionButton = root.findViewById(R.id.actionButton);
    }

    public static ErrorDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_error, parent, attachToParent);
    }

    /**
     * Updates the field and the TextView together, so the stored message and the shown text match
     * after each call.
     */
    public void setDetailError(String detailError) {
        this.detailError = detailError;
        detailErrorText.setText(detailError);
    }
}
