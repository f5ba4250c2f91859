/*
 * Dispatches one of three click actions on the player, chosen by action. Action 0 forwards the
 * click to the action button, 1 hides the overlay layout, and any other value hides the countdown
 * and cancels its timer.
 */
package app.player.callbacks;

import android.os.CountDownTimer;
import android.view.View;

import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.dordalia.ui.player.activities.EasyPlexPlayerActivity;

public final class PlayerControlsClickListener implements View.OnClickListener {
    public final int action;
    public final EasyPlexMainPlayer player;

    public PlayerControlsClickListener(EasyPlexMainPlayer easyPlexMainPlayer, int i) {
        this.action = i;
        this.player = easyPlexMainPlayer;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                EasyPlexPlayerActivity activity = this.player;
                int i = EasyPlexMainPlayer.defaultMode;
                // performClick runs whatever listener the action button has, so this control
                // behaves exactly like that button.
                activity.binding.actionButton.performClick();
                return;
            case 1:
                EasyPlexPlayerActivity activity2 = this.player;
                int i2 = EasyPlexMainPlayer.defaultMode;
                // The value 8 is View.GONE, so the overlay no longer takes up space.
                activity2.binding.overlayLayout.setVisibility(8);
                return;
            default:
                EasyPlexMainPlayer easyPlexMainPlayer3 = this.player;
                int i3 = EasyPlexMainPlayer.defaultMode;
                easyPlexMainPlayer3.binding.countdownLayout.setVisibility(8);
                CountDownTimer countDownTimer = easyPlexMainPlayer3.countDownTimer;
                // The timer may already be cancelled and nulled. In that case the click only hides
                // the countdown.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    easyPlexMainPlayer3.countDownTimer = null;
                    return;
                }
                return;
        }
    }
}
