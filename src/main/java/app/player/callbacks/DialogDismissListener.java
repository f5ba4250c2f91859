/*
 * Clears the player's bottomSheetDialog field once that dialog is dismissed, so the player keeps
 * no reference to a closed sheet.
 */
package app.player.callbacks;

import android.content.DialogInterface;

import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final EasyPlexMainPlayer player;

    public DialogDismissListener(EasyPlexMainPlayer easyPlexMainPlayer) {
        this.player = easyPlexMainPlayer;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.player.bottomSheetDialog = null;
    }
}
