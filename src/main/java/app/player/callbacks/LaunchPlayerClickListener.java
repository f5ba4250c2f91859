/*
 * Handles two click actions on the main player, chosen by action. Action 0 opens a cancelable
 * dialog that lists three external players and hides the bottom sheet. Any other value hides the
 * countdown layout and stops its timer.
 */
package app.player.callbacks;

import android.os.CountDownTimer;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dordalia.R;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

import java.util.ArrayList;
import java.util.Objects;

public final class LaunchPlayerClickListener implements View.OnClickListener {
    public final int action;
    public final EasyPlexMainPlayer player;

    public LaunchPlayerClickListener(EasyPlexMainPlayer easyPlexMainPlayer, int i) {
        this.action = i;
        this.player = easyPlexMainPlayer;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                EasyPlexMainPlayer easyPlexMainPlayer = this.player;
                int i = EasyPlexMainPlayer.defaultMode;
                Objects.requireNonNull(easyPlexMainPlayer);
                // The label list is kept and passed to ExternalPlayerClickListener, so the
                // position of a clicked dialog item maps back to the same label.
                ArrayList arrayList = new ArrayList();
                arrayList.add("VLC");
                arrayList.add("MX PLAYER");
                arrayList.add("Web Video Caster");
                // The labels are copied in order into an array because setItems takes a String[],
                // so item i in the dialog matches arrayList.get(i).
                String[] strArr = new String[arrayList.size()];
                for (int i2 = 0; i2 < arrayList.size(); i2++) {
                    strArr[i2] = String.valueOf(arrayList.get(i2));
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(easyPlexMainPlayer, R.style.MyAlertDialogTheme);
                builder.setTitle(easyPlexMainPlayer.getString(R.string.choose_your_launch_player));
                builder.setCancelable(true);
                ExternalPlayerClickListener appNextCloseCallback = new ExternalPlayerClickListener(easyPlexMainPlayer, arrayList);
                builder.setItems(strArr, appNextCloseCallback);
                builder.show();
                // The bottom sheet is hidden after the dialog is shown, so only the player chooser
                // stays on screen.
                easyPlexMainPlayer.bottomSheetDialog.hide();
                return;
            default:
                EasyPlexMainPlayer easyPlexMainPlayer2 = this.player;
                int i3 = EasyPlexMainPlayer.defaultMode;
                // The value 8 is View.GONE, which removes the countdown from the layout.
                easyPlexMainPlayer2.binding.countdownLayout.setVisibility(8);
                CountDownTimer countDownTimer = easyPlexMainPlayer2.countDownTimer;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    // Clearing the field tells later null checks that no timer is running. A
                    // second click then only hides the layout again.
                    easyPlexMainPlayer2.countDownTimer = null;
                    return;
                }
                return;
        }
    }
}
