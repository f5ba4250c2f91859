/*
 * Hides the player's media details panel when the bound view is tapped; kind is stored but onClick
 * never reads it.
 */
package app.ui.panels;

import android.view.View;

import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

/**
 * Closes the player's media details panel.
 */
public final class PanelClickListener implements View.OnClickListener {
    public final int kind;
    public final EasyPlexMainPlayer player;

    public PanelClickListener(EasyPlexMainPlayer player, int kind) {
        this.kind = kind;
        this.player = player;
    }

    @Override
    public void onClick(View view) {
        // GONE also drops the panel from layout, unlike INVISIBLE.
        player.binding.mediaPanelLayout.setVisibility(View.GONE);
    }
}
