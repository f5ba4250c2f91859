/*
 * Dismisses the dialog it was built with, on any click. Every case from 0 to 18 and the default
 * branch make the same dismiss call, so kind never changes what a click does and any int value is
 * accepted.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogListener implements View.OnClickListener {

    /**
     * Must be non-null by click time, since every branch calls dismiss on it.
     */
    public final Dialog dialog;

    /**
     * kind is only stored; callers may pass different values, but none leads to different
     * behavior.
     */
    public DismissDialogListener(Dialog dialog, int kind) {
        this.kind=kind;
        this.dialog = dialog;
    }
    public final int kind;

    @Override
    public final void onClick(View v) {
        // Each numbered case returns after its one dismiss, and the default falls off the end of
        // the switch, so a click dismisses exactly once.
        switch (kind) {
            case 18: {
                Dialog dialog3 = this.dialog;

                dialog3.dismiss();
            }
            return;
            case 17: {
                Dialog innerdialog = this.dialog;

                innerdialog.dismiss();
            }
            return;
            case 16: {
                Dialog dialog = this.dialog;

                dialog.dismiss();
            }
            return;
            case 15: {
                this.dialog.dismiss();
                return;
            }
            case 0: {
                Dialog dialog7 = this.dialog;

                dialog7.dismiss();
            }
            return;
            case 1: {
                Dialog dialog1 = this.dialog;

                dialog1.dismiss();
            }
            return;
            case 2: {
                Dialog dialog2 = this.dialog;

                dialog2.dismiss();
            }
            return;
            case 3: {
                Dialog dialog3 = this.dialog;

                dialog3.dismiss();
            }
            return;
            case 4: {
                this.dialog.dismiss();
                return;
            }
            case 5: {
                Dialog dialog4 = this.dialog;

                dialog4.dismiss();
            }
            return;
            case 6: {
                Dialog dialog5 = this.dialog;

                dialog5.dismiss();
            }
            return;
            case 7: {
                Dialog dialog6 = this.dialog;

                dialog6.dismiss();
            }
            return;
            case 8: {
                Dialog dialog7 = this.dialog;

                dialog7.dismiss();
            }
            return;
            case 9: {
                Dialog dialog8 = this.dialog;

                dialog8.dismiss();
            }
            return;
            case 10: {
                Dialog dialog9 = this.dialog;

                dialog9.dismiss();
            }
            return;
            case 11: {
                this.dialog.dismiss();
                return;
            }
            case 12: {
                this.dialog.dismiss();
                return;
            }
            case 13: {
                this.dialog.dismiss();
                return;
            }
            case 14: {
                this.dialog.dismiss();
                return;
            }
            // Reached for kind values outside 0 to 18, including negatives.
            default: {
                this.dialog.dismiss();
            }
        }
        ;
    }

}
