/*
 * Serves three player controls from one click listener, chosen by mode. Mode 0 opens the speed
 * dialog and hides the bottom sheet, 1 forwards the click to the action button, and any other
 * value closes the countdown.
 */
package app.player.callbacks;

import android.os.CountDownTimer;
import android.view.View;

import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.dordalia.ui.player.activities.EasyPlexPlayerActivity;

import player.controls.PlayerController;

public final class PlayerControlClickListener implements View.OnClickListener {
    public final int mode;
    public final EasyPlexMainPlayer player;

    public PlayerControlClickListener(EasyPlexMainPlayer easyPlexMainPlayer, int i) {
        this.mode = i;
        this.player = easyPlexMainPlayer;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                EasyPlexMainPlayer easyPlexMainPlayer = this.player;
                int i = EasyPlexMainPlayer.PLAYER_STATE;
                ((PlayerController) easyPlexMainPlayer.getPlayerController()).showSpeedDialog();
                // hide() does not dismiss the dialog, so no dismiss listener such as
                // DialogDismissListener runs and the field keeps its value; the field must be
                // non-null here.
                easyPlexMainPlayer.bottomSheetDialog.hide();
                return;
            case 1:
                EasyPlexPlayerActivity easyPlexPlayerActivity = this.player;
                int i_ = EasyPlexMainPlayer.PLAYER_STATE;
                easyPlexPlayerActivity.binding.actionButton.performClick();
                return;
            default:
                EasyPlexMainPlayer easyPlexMainPlayer_ = this.player;
                int i__ = EasyPlexMainPlayer.PLAYER_STATE;
                // 8 is View.GONE, so the countdown layout also stops taking layout space.
                easyPlexMainPlayer_.binding.countdownLayout.setVisibility(8);
                CountDownTimer countDownTimer = easyPlexMainPlayer_.countDownTimer;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    // Clearing the field after cancel makes the null check skip the cancel on a
                    // later click.
                    easyPlexMainPlayer_.countDownTimer = null;
                    return;
                }
                return;
        }
    }
}
