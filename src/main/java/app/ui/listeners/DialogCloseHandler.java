package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import app.home.DismissDialogClickListener;

/**
 * The dialog's close button under the name some click handlers use; it dismisses the dialog
 * through app.home.DismissDialogClickListener.
 */
public class DialogCloseHandler implements View.OnClickListener {
    public final DismissDialogClickListener listener;

    public DialogCloseHandler(Dialog dialog, int action) {
        this.listener = new DismissDialogClickListener(dialog, action);
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
    }
}
