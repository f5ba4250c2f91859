package com.amazon.device.ads;

import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

import app.data.model.SubtitleServer;
import loaders.SubtitleTask;

/**
 * App helper (not the ad library): an episode's subtitle server in the preferred language gives a
 * plain subtitle file, and the player plays on with it side-loaded from its link.
 */
public final class z_2 implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object value;

    public z_2(Object owner, Object value, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void run() {
        EasyPlexMainPlayer player = ((EasyPlexMainPlayer.SubtitleCallback) owner).player;
        SubtitleServer server = (SubtitleServer) value;
        SubtitleTask.playWithSubtitle(player, server.getLang(), server.getType(), server.getLink());
    }
}
