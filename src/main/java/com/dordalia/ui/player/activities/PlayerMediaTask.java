package com.dordalia.ui.player.activities;

/** The player's suggested-titles hand-off; see {@link PlayerHelper}. */
public class PlayerMediaTask {
    public final PlayerHelper.MediaCallback callback;

    public PlayerMediaTask(PlayerHelper.MediaCallback callback) {
        this.callback = callback;
    }
}
