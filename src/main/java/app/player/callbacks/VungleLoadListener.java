package app.player.callbacks;

import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

/**
 * The player's Vungle load callback ({@link VungleLoadCallback}) under the name the movie unlock
 * dialog uses.
 */
public class VungleLoadListener extends VungleLoadCallback {

    public VungleLoadListener(EasyPlexMainPlayer player) {
        super(player);
    }
}
