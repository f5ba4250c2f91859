/*
 * Removes one of two player layouts on click: mode 0 hides the banner layout and any other value
 * hides the notice layout, each set to 8, which is View.GONE.
 */
package app.player.callbacks;

import android.view.View;

import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.dordalia.ui.player.activities.EasyPlexPlayerActivity;

public final class PlayerViewHideClickListener implements View.OnClickListener {
    public final int mode;
    public final EasyPlexMainPlayer player;

    public PlayerViewHideClickListener(EasyPlexMainPlayer easyPlexMainPlayer, int i) {
        this.mode = i;
        this.player = easyPlexMainPlayer;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // EasyPlexMainPlayer is assignable to EasyPlexPlayerActivity, whose binding
                // reaches both layouts.
                EasyPlexPlayerActivity easyPlexPlayerActivity = this.player;
                int i = EasyPlexMainPlayer.PLAYER_STATE;
                easyPlexPlayerActivity.binding.bannerLayout.setVisibility(8);
                return;
            default:
                EasyPlexPlayerActivity easyPlexPlayerActivity_ = this.player;
                int i_ = EasyPlexMainPlayer.PLAYER_STATE;
                easyPlexPlayerActivity_.binding.noticeLayout.setVisibility(8);
                return;
        }
    }
}
