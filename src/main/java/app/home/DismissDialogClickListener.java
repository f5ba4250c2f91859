/*
 * Closes a dialog on click. An action code is stored, but every branch of onClick, including
 * default and 0, ends in the same dismiss call, so the code chosen at construction never changes
 * the result.
 */
package app.home;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogClickListener
        implements View.OnClickListener {
    /**
     * Any int is accepted. Callers pass values such as 0, and none of them alters the behaviour.
     */
    public final int action;
    public final Dialog dialog;

    public DismissDialogClickListener(Dialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog;
        // Every case returns right after dismissing, except 0. Case 0 has no body, so it falls out
        // of the switch to the dismiss below.
        switch (this.action) {
            default: {
                this.dialog.dismiss();
                return;
            }
            case 14: {
                dialog = this.dialog;
                dialog.dismiss();
                return;
            }
            case 13: {
                this.dialog.dismiss();
                return;
            }
            case 12: {
                this.dialog.dismiss();
                return;
            }
            case 11: {
                this.dialog.dismiss();
                return;
            }
            case 10: {
                dialog = this.dialog;
                dialog.dismiss();
                return;
            }
            case 9: {
                this.dialog.dismiss();
                return;
            }
            case 8: {
                dialog = this.dialog;
                dialog.dismiss();
                return;
            }
            case 7: {
                dialog = this.dialog;
                dialog.dismiss();
                return;
            }
            case 6: {
                this.dialog.dismiss();
                return;
            }
            case 5: {
                dialog = this.dialog;
                dialog.dismiss();
                return;
            }
            case 4: {
                dialog = this.dialog;
                dialog.dismiss();
                return;
            }
            case 3: {
                dialog = this.dialog;
                dialog.dismiss();
                return;
            }
            case 2: {
                this.dialog.dismiss();
                return;
            }
            case 1: {
                this.dialog.dismiss();
                return;
            }
            case 0:
        }
        // This is reached only for action 0, since every other value returns inside the switch.
        dialog = this.dialog;
        dialog.dismiss();
    }
}
