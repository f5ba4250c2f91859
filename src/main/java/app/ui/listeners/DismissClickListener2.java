/*
 * Closes its dialog when a view is clicked. Every case from 0 to 17 and the default branch call
 * dismiss() on the same stored dialog. Any mode value, including negative or out-of-range ones,
 * therefore behaves the same. Creating one with a different mode changes nothing observable about
 * the click.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener2 implements View.OnClickListener {
    public final int mode;

    /**
     * This is the dialog closed on each click. A null dialog makes every branch throw
     * NullPointerException.
     */
    public final Dialog dialog;

    public DismissClickListener2(Dialog dialog, int mode) {
        this.mode = mode; 
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                // dismiss() removes the dialog window, whereas the playback listeners only call
                // hide().
                dialog.dismiss();
                return;

            case 1:
                Dialog dialogS = dialog;
                dialogS.dismiss();
                return;

            case 2:
                Dialog dialogS2 = dialog;
                dialogS2.dismiss();
                return;

            case 3:
                Dialog dialogS3 = dialog;
                dialogS3.dismiss();
                return;

            case 4:
                Dialog dialogS4 = dialog;
                dialogS4.dismiss();
                return;

            case 5:
                Dialog dialogS5 = dialog;
                dialogS5.dismiss();
                return;

            case 6:
                dialog.dismiss();
                return;

            case 7:
                Dialog dialogS6 = dialog;
                dialogS6.dismiss();
                return;

            case 8:
                Dialog dialogS62 = dialog;
                dialogS62.dismiss();
                return;

            case 9:
                dialog.dismiss();
                return;

            case 10:
                Dialog dialogS7 = dialog;
                dialogS7.dismiss(); // cierra diálogo al hacer clic
                return;

            case 11:
                Dialog dialogS8 = dialog;
                dialogS8.dismiss();
                return;

            case 12:
                dialog.dismiss();
                return;

            case 13:
                dialog.dismiss();
                return;

            case 14:
                Dialog dialogS9 = dialog;
                dialogS9.dismiss();
                return;

            case 15:
                Dialog dialogS10 = dialog;
                dialogS10.dismiss();
                return;

            case 16:
                dialog.dismiss();
                return;

            case 17:
                dialog.dismiss();
                return;

            // Values outside 0 to 17 land here and still dismiss, the same as every numbered case.
            default:
                dialog.dismiss();
                return;
        }
    }
}
