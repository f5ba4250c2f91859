/*
 * Dismisses one dialog when a view is clicked. The action code given at construction picks a
 * switch branch, but cases 0 to 15 and the default branch all dismiss the same stored dialog. Any
 * int therefore gives the same result.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

/**
 * Click listener that dismisses a dialog when the user clicks a button.
 */
public final class DialogDismissClickListener2 implements View.OnClickListener {
    /**
     * Branch selector for onClick. Values below 0 or above 15 reach the default branch, which also
     * dismisses, so no value is rejected.
     */
    public final int action;
    /**
     * Must be non-null: every branch calls dismiss on it, so a null dialog throws
     * NullPointerException on the first click.
     */
    public final Dialog dialog;

    /**
     * Creates a new instance of the DialogDismissClickListener2 with the provided dialog.
     *
     * @param dialog The dialog to be dismissed when a button is clicked.
     */
    public DialogDismissClickListener2(Dialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                // This local is declared under case 0 but is in scope for all later labels. That
                // is why later cases assign it without declaring it again. They must assign before
                // use, because a jump straight to their label skips this initialisation.
                Dialog dialog = this.dialog;
                dialog.dismiss();
                break;
            case 1:
                this.dialog.dismiss();
                break;
            case 2:
                dialog = this.dialog;
                dialog.dismiss();
                break;
            case 3:
                dialog = this.dialog;
                dialog.dismiss();
                break;
            case 4:
                dialog = this.dialog;
                dialog.dismiss();
                break;
            case 5:
                this.dialog.dismiss();
                break;
            case 6:
                dialog = this.dialog;
                dialog.dismiss();
                break;
            case 7:
                dialog = this.dialog;
                dialog.dismiss();
                break;
            case 8:
                dialog = this.dialog;
                dialog.dismiss();
                break;
            case 9:
                dialog = this.dialog;
                dialog.dismiss();
                break;
            case 10:
                dialog = this.dialog;
                dialog.dismiss();
                break;
            case 11:
                dialog = this.dialog;
                dialog.dismiss();
                break;
            case 12:
                dialog = this.dialog;
                dialog.dismiss();
                break;
            case 13:
                this.dialog.dismiss();
                break;
            case 14:
                this.dialog.dismiss();
                break;
            case 15:
                dialog = this.dialog;
                dialog.dismiss();
                break;
            default:
                // Any action outside 0 to 15 still dismisses the dialog, so bad codes never leave
                // it on screen.
                this.dialog.dismiss();
        }
    }
}
