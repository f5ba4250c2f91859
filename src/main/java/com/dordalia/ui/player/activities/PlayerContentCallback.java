package com.dordalia.ui.player.activities;

/**
 * The player's related-titles page hand-off; the observer reaches the player screen as
 * holder.outer.controller.player.
 */
public class PlayerContentCallback {
    public final PlayerContentCallback holder = this;
    public final PlayerContentCallback outer = this;
    public final PlayerContentCallback controller = this;
    public final EasyPlexMainPlayer player;

    public PlayerContentCallback(EasyPlexMainPlayer player) {
        this.player = player;
    }
}
