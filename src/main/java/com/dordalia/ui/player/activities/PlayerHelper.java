package com.dordalia.ui.player.activities;

/**
 * The player's related-titles hand-off: the player screen whose related row is filled when the
 * page arrives. Its callback reaches the screen as outer.activity, the task as outer.helper.activity.
 */
public class PlayerHelper {
    public final EasyPlexMainPlayer activity;
    public final PlayerHelper helper = this;

    public PlayerHelper(EasyPlexMainPlayer activity) {
        this.activity = activity;
    }

    public class MediaCallback {
        public final PlayerHelper outer = PlayerHelper.this;
    }
}
