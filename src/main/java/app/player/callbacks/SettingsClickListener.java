/*
 * Opens the settings screen from a dialog and dismisses that dialog. The mode chooses between two
 * branches that do the same thing: start SettingsActivity with an explicit Intent, then dismiss
 * the dialog passed at construction.
 */
package app.player.callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.dordalia.ui.settings.SettingsActivity;

import java.util.Objects;

public final class SettingsClickListener implements View.OnClickListener {
    public final int mode;
    public final Dialog dialog;
    public final EasyPlexMainPlayer player;

    public SettingsClickListener(EasyPlexMainPlayer easyPlexMainPlayer, Dialog dialog, int i) {
        this.mode = i;
        this.player = easyPlexMainPlayer;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                EasyPlexMainPlayer mainPlayer = (EasyPlexMainPlayer) this.player;
                Dialog dialog = this.dialog;

                int defaultMode = EasyPlexMainPlayer.defaultMode;
                Objects.requireNonNull(mainPlayer);
                mainPlayer.startActivity(new Intent(mainPlayer, SettingsActivity.class));
                // The dialog is dismissed only after the settings start request has been made.
                dialog.dismiss();
                break;
            default:

                EasyPlexMainPlayer mainPlayer2 = (EasyPlexMainPlayer) this.player;
                Dialog dialog2 = this.dialog;

                int defaultMode2 = EasyPlexMainPlayer.defaultMode;
                Objects.requireNonNull(mainPlayer2);
                mainPlayer2.startActivity(new Intent(mainPlayer2, SettingsActivity.class));
                dialog2.dismiss();
                break;
        }
    }
}
