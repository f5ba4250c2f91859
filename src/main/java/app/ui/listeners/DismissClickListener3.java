/*
 * Closes the dialog it was given whenever the bound view is clicked.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener3 implements View.OnClickListener {
    // Selects which click action runs; every kind dismisses the dialog.
    public final int kind;
    /**
     * Set once by the constructor. A null dialog throws NullPointerException on the first click,
     * whatever the kind.
     */
    public final Dialog dialog;

    /**
     * The kind is stored only for dispatch. Kinds 0 to 15 and every other value all take a branch
     * that calls dismiss() on the same dialog, so the value never changes the result.
     */
    public DismissClickListener3(Dialog dialog, int i) {
        this.kind = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                dialog.dismiss();
                break;
            case 1: {
                Dialog bottomSheetDialog = this.dialog;
                bottomSheetDialog.dismiss();
                break;
            }
            case 2: {
                Dialog bottomSheetDialog2 = this.dialog;
                bottomSheetDialog2.dismiss();
                break;
            }
            case 3: {
                Dialog bottomSheetDialog3 = this.dialog;
                bottomSheetDialog3.dismiss();
                break;
            }
            case 4: {
                dialog.dismiss();
                break;
            }
            case 5: {
                final Dialog dialog2 = this.dialog;
                dialog2.dismiss();
                break;
            }
            case 6:
                (this.dialog).dismiss();
                break;
            case 7: {
                dialog.dismiss();
                break;
            }
            case 8: {
                dialog.dismiss();
                break;
            }
            case 9: {
                dialog.dismiss();
                break;
            }
            case 10: {
                dialog.dismiss();
                break;
            }
            case 11: {
                dialog.dismiss();
                break;
            }
            case 12: {
                dialog.dismiss();
                break;
            }
            case 13: {
                dialog.dismiss();
                break;
            }
            case 14: {
                dialog.dismiss();
                break;
            }
            case 15: {
                dialog.dismiss();
                break;
            }
            default: {
                dialog.dismiss();
                break;
            }
        }
    }
}
