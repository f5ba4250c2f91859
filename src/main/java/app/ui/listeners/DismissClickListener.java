/*
 * Closes its dialog when clicked. Every case of the switch, and the default, calls dismiss() on
 * the same dialog, so kind changes nothing and any int value behaves the same.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    /**
     * Values 0 to 16 each have their own case and all others fall to default, yet every outcome is
     * identical.
     */
    public final int kind;
    /**
     * Set once in the constructor; a null dialog makes every click throw NullPointerException.
     */
    public final Dialog dialog;

    public DismissClickListener(Dialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Because the branches are identical, giving one kind different behaviour means editing
        // only its case; the other kinds keep dismissing.
        switch (kind) {
            case 4:
                Dialog dialog4 = dialog;
                // dismiss() tears the dialog window down, unlike the hide() used by the download
                // listeners in this package.
                dialog4.dismiss();
                break;
            case 5:
                Dialog dialog5 = dialog;
                dialog5.dismiss();
                break;
            case 9:
                Dialog dialog9 = dialog;
                dialog9.dismiss();
                break;
            case 11:
                Dialog dialog11 = dialog;
                dialog11.dismiss();
                break;
            case 12:
                Dialog dialog12 = dialog;
                dialog12.dismiss();
                break;
            case 13:
                Dialog dialog13 = dialog;
                dialog13.dismiss();
                break;
            case 14:
                Dialog dialog14 = dialog;
                dialog14.dismiss();
                break;
            case 15:
                Dialog dialog15 = dialog;
                dialog15.dismiss();
                break;
            case 16:
                Dialog dialog16 = dialog;
                dialog16.dismiss();
                break;
            case 0:
                Dialog dialog0 = dialog;
                dialog0.dismiss();
                break;
            case 1:
                Dialog dialog1 = dialog;
                dialog1.dismiss();
                break;
            case 2:
                Dialog dialog2 = dialog;
                dialog2.dismiss();
                break;
            case 3:
                Dialog dialog3 = dialog;
                dialog3.dismiss();
                break;
            case 6:
                Dialog dialog6 = dialog;
                dialog6.dismiss();
                break;
            case 7:
                Dialog dialog7 = dialog;
                dialog7.dismiss();
                break;
            case 8:
                Dialog dialog8 = dialog;
                dialog8.dismiss();
                break;
            case 10:
                Dialog dialog10 = dialog;
                dialog10.dismiss();
                break;
            default:
                // Reached by negative kinds and by kinds above 16.
                dialog.dismiss();
                break;
        }
    }
}
