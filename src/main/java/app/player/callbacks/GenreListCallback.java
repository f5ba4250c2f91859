package app.player.callbacks;

import android.widget.Toast;

import com.dordalia.R;
import com.dordalia.data.model.genres.Genre;
import com.dordalia.data.model.genres.GenresByID;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.dordalia.ui.player.activities.GenreListItemSelectedListener;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import ri.j_2;
import si.b_2;

/**
 * Fills the genre spinner from a GenresByID reply for the genre list screen.
 */
public class GenreListCallback implements j_2 {
    public final EasyPlexMainPlayer player;

    public GenreListCallback(EasyPlexMainPlayer player) {
        this.player = player;
    }

    @Override
    public void b(@NotNull b_2 d) {

    }

    @Override
    public void c(@NotNull Object o) {
        List<Genre> genres = ((GenresByID) o).b();
        // An empty list leaves the spinner unchanged and only shows a toast.
        if (!genres.isEmpty()) {
            player.binding.genresSpinner.setItem(genres);
            // retryCount doubles as the preselected index, so it must be below the genre count.
            player.binding.genresSpinner.setSelection(player.retryCount);
            player.binding.genresSpinner.setOnItemSelectedListener(new GenreListItemSelectedListener(this));
        } else {
            Toast.makeText(player, R.string.genres_lists_empty, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void a(@NotNull Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
