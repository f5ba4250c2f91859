package app.ui.handlers;

import android.content.Intent;

import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.animes.AnimeDetailsActivity;

import org.jetbrains.annotations.NotNull;

import si.b_2;

/**
 * Observer for an anime detail request. Only a delivered result has an effect; errors and
 * completion do nothing.
 */
public class AnimeDetailsObserver implements ri.j_2
{
    public final FeaturedAdapter.FeaturedHolder holder;
    public AnimeDetailsObserver(FeaturedAdapter.FeaturedHolder holder) {
        this.holder = holder;
    }
    @Override
    public void b(@NotNull b_2 d) {
    }

    @Override
    public void c(Object o) {
        // The result must be a Media. It is passed to AnimeDetailsActivity under the "movie" extra
        // key.
        Media media = (Media) o;
        holder
                .screen.context
                .startActivity(
                        new Intent(
                                holder
                                        .screen
                                        .context,
                                AnimeDetailsActivity.class)
                                .putExtra("movie", media));
    }

    @Override
    public void a(Throwable e) {
    }

    @Override
    public void onComplete() {

    }
}
