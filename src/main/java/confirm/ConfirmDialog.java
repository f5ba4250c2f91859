package confirm;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

/**
 * A yes/no dialog whose positive button is reported to {@link #listener} before the dialog
 * closes.
 */
public class ConfirmDialog extends DialogFragment {
    public DialogInterface.OnClickListener listener;
}
