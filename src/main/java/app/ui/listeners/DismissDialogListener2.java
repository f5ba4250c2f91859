/*
 * Click listener that closes the given dialog; kind only selects a switch branch, and every
 * branch, default included, calls dismiss(), so any kind value behaves the same.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogListener2 implements View.OnClickListener {
    public final int kind;
    public final Dialog dialog;

    public DismissDialogListener2(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Kinds 0, 5, 11 and 17 to 20 share one case and the rest have their own, but no branch
        // differs from another, so a new kind value needs no new case to be dismissed.
        switch (kind) {
            case 0:
            case 5:
            case 11:
            case 17:
            case 18:
            case 19:
            case 20:
                dialog.dismiss();
                break;
            case 1:
                dialog.dismiss();
                break;
            case 2:
                dialog.dismiss();
                break;
            case 3:
                dialog.dismiss();
                break;
            case 4:
                dialog.dismiss();
                break;
            case 6:
                dialog.dismiss();
                break;
            case 7:
                dialog.dismiss();
                break;
            case 8:
                dialog.dismiss();
                break;
            case 9:
                dialog.dismiss();
                break;
            case 10:
                dialog.dismiss();
                break;
            case 12:
                dialog.dismiss();
                break;
            case 13:
                dialog.dismiss();
                break;
            case 14:
                dialog.dismiss();
                break;
            case 15:
                dialog.dismiss();
                break;
            case 16:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
