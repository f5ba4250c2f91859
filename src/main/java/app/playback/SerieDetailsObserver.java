package app.playback;

import android.content.Intent;

import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.seriedetails.SerieDetailsActivity;

import org.jetbrains.annotations.NotNull;

import app.playback.AdEvents.AdEventDetails;
import ri.j_2;
import si.b_2;

/**
 * Observer that opens series details for the emitted item. Completion, subscription and errors are
 * ignored.
 */
public class SerieDetailsObserver implements j_2 {
    public final AdEventDetails owner;

    public SerieDetailsObserver(AdEventDetails owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void b(@NotNull b_2 disposable) {

    }

    @Override
    public void c(@NotNull Object movie) {
        // The emitted object must be a Media or the cast throws. It is passed to the activity
        // under the "movie" key.
        Media media = ((Media) movie);
        Intent intent = new Intent(owner.events.context, SerieDetailsActivity.class);
        intent.putExtra("movie", media);
        owner.events.context.startActivity(intent);
    }

    @Override
    public void a(@NotNull Throwable throwable) {

    }
}
