package app.ui.listeners;

import android.app.Dialog;

/**
 * The dialog's cancel button under another name; see DialogCloseHandler.
 */
public class DialogCancelListener extends DialogCloseHandler {
    public DialogCancelListener(Dialog dialog, int action) {
        super(dialog, action);
    }
}
