package app.player.callbacks;

import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

/**
 * The season spinner of the player when the title's details came through the media repository
 * (PlayerMediaObserver kind 2): a picked season fills the episode row as {@link ItemSelectedListener}
 * does.
 */
public class AdmDownloadClickListener extends ItemSelectedListener {

    public AdmDownloadClickListener(EasyPlexMainPlayer player, Media media) {
        super(player, media);
    }
}
