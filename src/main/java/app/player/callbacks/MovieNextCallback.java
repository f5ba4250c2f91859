package app.player.callbacks;

import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

/**
 * GenresCallback under the name the movie branch of the controller's next panel uses: fills the
 * genre spinner from the suggestions reply.
 */
public class MovieNextCallback extends GenresCallback {

    public MovieNextCallback(EasyPlexMainPlayer player) {
        super(player);
    }
}
