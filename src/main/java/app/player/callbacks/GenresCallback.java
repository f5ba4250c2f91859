/*
 * Receives a genre list from an RxJava stream and fills the player's genres spinner. It preselects
 * an entry and installs a GenresItemSelectedListener bound to this callback. An empty list and a
 * stream error both end in a toast, and subscription and completion are ignored.
 */
package app.player.callbacks;

import android.widget.Toast;

import com.dordalia.R;
import com.dordalia.data.model.genres.Genre;
import com.dordalia.data.model.genres.GenresByID;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.dordalia.ui.player.activities.GenresItemSelectedListener;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public class GenresCallback implements Observer {
    public final EasyPlexMainPlayer player;

    public GenresCallback(EasyPlexMainPlayer player) {
        this.player = player;
    }

    @Override
    public void onSubscribe(@NotNull Disposable d) {

    }

    @Override
    public void onNext(@NotNull Object o) {
        // The emitted item is cast to GenresByID, so any other type throws ClassCastException.
        List<Genre> genres = ((GenresByID) o).getGenres();
        if (!genres.isEmpty()) {
            player.binding.genresSpinner.setItem(genres);
            // retryCount doubles as the preselected index, capped at the last genre.
            player.binding.genresSpinner.setSelection(Math.min(player.retryCount, genres.size() - 1));
            player.binding.genresSpinner.setOnItemSelectedListener(new GenresItemSelectedListener(this));
        } else {
            // An empty result shows the same message as a failed request.
            Toast.makeText(player, R.string.unable_to_get_genres, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(@NotNull Throwable e) {
        Toast.makeText(player, R.string.unable_to_get_genres, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete() {

    }
}
