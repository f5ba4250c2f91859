/*
 * Turns the back key on the edit-bookmark dialog into a BACK result: on key-down it dismisses the
 * dialog and reports to the host activity, which must implement FragmentCallback or the cast
 * throws.
 */
package app.ui.bookmarks;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import app.callbacks.FragmentCallback;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final EditBookmarkDialog owner;

    public BackKeyListener(EditBookmarkDialog owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean handled;
        // Both the down and up events of back are consumed, so the dialog's own back cancel never
        // runs; only the down event acts.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            int action = event.getAction();
            handled = true;
            if (action == KeyEvent.ACTION_DOWN) {
                Intent intent = new Intent();
                FragmentCallback.ResultCode code = FragmentCallback.ResultCode.BACK;
                owner.dialog.dismiss();
                ((FragmentCallback) owner.activity).onFragmentFinished(intent, code);
            }
        } else {
            handled = false;
        }
        return handled;
    }
}
