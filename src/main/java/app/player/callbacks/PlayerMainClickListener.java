/*
 * Handles two player clicks, chosen by mode: 0 opens track selection and then hides the bottom
 * sheet, and any other value removes the overlay layout from view.
 */
package app.player.callbacks;

import android.view.View;

import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.dordalia.ui.player.activities.EasyPlexPlayerActivity;

public final class PlayerMainClickListener implements View.OnClickListener {
    public final int mode;
    public final EasyPlexMainPlayer player;

    public PlayerMainClickListener(EasyPlexMainPlayer easyPlexMainPlayer, int i) {
        this.mode = i;
        this.player = easyPlexMainPlayer;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                EasyPlexMainPlayer easyPlexMainPlayer = this.player;
                int i = EasyPlexMainPlayer.PLAYER_STATE;
                easyPlexMainPlayer.showTrackSelection();
                // The sheet is hidden, not dismissed, so bottomSheetDialog must be non-null here
                // and keeps its reference.
                easyPlexMainPlayer.bottomSheetDialog.hide();
                return;
            default:
                EasyPlexPlayerActivity easyPlexPlayerActivity = this.player;
                int i_ = EasyPlexMainPlayer.PLAYER_STATE;
                // 8 is View.GONE, so the overlay also stops taking layout space.
                easyPlexPlayerActivity.binding.overlayLayout.setVisibility(8);
                return;
        }
    }
}
