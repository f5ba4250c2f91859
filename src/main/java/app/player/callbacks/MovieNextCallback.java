package app.player.callbacks;

import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.dordalia.ui.player.activities.GenreSelectedListener;

import org.jetbrains.annotations.NotNull;

/**
 * GenresCallback under the name the movie branch of the controller's next panel uses: fills the
 * genre spinner from the suggestions reply; a picked genre lists its movies (GenresCallback's
 * listener lists a serie's).
 */
public class MovieNextCallback extends GenresCallback {

    public MovieNextCallback(EasyPlexMainPlayer player) {
        super(player);
    }

    @Override
    public void onNext(@NotNull Object o) {
        super.onNext(o);
        player.binding.genresSpinner.setOnItemSelectedListener(new GenreSelectedListener(player));
    }
}
