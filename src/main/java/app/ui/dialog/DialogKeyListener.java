/*
 * Key listener for the add-download dialog that turns the Back key into closing the owning
 * fragment. It consumes Back events so that the dialog's own Back handling does not also run.
 */
package app.ui.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import common.DialogResultListener;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    public final AddDownloadFragment owner;

    public DialogKeyListener(AddDownloadFragment addDownloadFragment) {
        this.owner = addDownloadFragment;
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        AddDownloadFragment addDownloadFragment = this.owner;
        // keyCode 4 is KeyEvent.KEYCODE_BACK. Any other key returns false and is left to the
        // dialog.
        if (keyCode == 4) {
            // Acting only on ACTION_DOWN (0) calls finish once per press. Returning true on the
            // matching up event still keeps that event from reaching the dialog.
            if (keyEvent.getAction() == 0) {
                new Intent();
                DialogResultListener.DialogResult dialogResult = DialogResultListener.DialogResult.BACK;
                addDownloadFragment.finish();
            }
            return true;
        }
        return false;
    }
}
