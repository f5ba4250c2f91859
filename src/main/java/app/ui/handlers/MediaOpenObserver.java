package app.ui.handlers;

import android.content.Intent;

import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.animes.AnimeDetailsActivity;

import org.jetbrains.annotations.NotNull;

import ri.j_2;
import si.b_2;

/**
 * Opens the anime details screen for the Media delivered to c. Failures are ignored because the
 * error callback is empty.
 */
public class MediaOpenObserver implements j_2 {
    public final ApplovinAdListener.EpisodeActionHandler owner;
	public MediaOpenObserver(ApplovinAdListener.EpisodeActionHandler ownerRef) {
        owner = ownerRef;
    }

    @Override
    public void b(@NotNull b_2 d) {

    }

    @Override
    public void c(@NotNull Object o) {
        // Any argument other than Media throws ClassCastException.
        Media episodeMedia = (Media) o;
        Intent intent = new Intent(owner.outer.context, AnimeDetailsActivity.class);
        intent.putExtra("movie", episodeMedia);
        owner.outer.context.startActivity(intent);
    }
    @Override
    public void a(@NotNull Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
