/*
 * Wires the edit-bookmark dialog's three buttons once it is shown, since AlertDialog creates them
 * only then; -1, -2 and -3 are the positive, negative and neutral buttons.
 */
package app.ui.bookmarks;

import android.content.DialogInterface;
import android.widget.Button;

import app.ui.dialog.DialogClickHandler;
import app.ui.listeners.ActionClickListener2;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final EditBookmarkDialog owner;

    public DialogShowListener(EditBookmarkDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        Button positiveButton = owner.dialog.getButton(-1);
        Button negativeButton = owner.dialog.getButton(-2);
        Button neutralButton = owner.dialog.getButton(-3);
        // Setting listeners directly on the buttons replaces AlertDialog's handler, so clicks no
        // longer dismiss the dialog on their own.
        positiveButton.setOnClickListener(new ActionClickListener2(owner, 1));
        negativeButton.setOnClickListener(new ClickHandler(owner, 0));
        neutralButton.setOnClickListener(new DialogClickHandler(owner, 1));
    }
}
