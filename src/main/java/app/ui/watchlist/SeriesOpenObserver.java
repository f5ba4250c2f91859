/*
 * An Rx observer that opens the series details screen for each Media it receives. It starts the
 * activity from the context of the adapter that owns the given SeriesViewHolder; subscription,
 * errors and completion are all ignored.
 */
package app.ui.watchlist;

import android.content.Intent;

import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.seriedetails.SerieDetailsActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.NotNull;

public class SeriesOpenObserver implements Observer {
    public final SeriesAdapter.SeriesViewHolder holder;

    public SeriesOpenObserver(SeriesAdapter.SeriesViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSubscribe(@NotNull Disposable d) {

    }

    @Override
    public void onNext(@NotNull Object o) {
        // Any emitted value that is not a Media fails this cast with ClassCastException.
        Media firstItem = (Media) o;

        Intent intent = new Intent(holder.adapter.context, SerieDetailsActivity.class);
        // The receiving activity reads the item from the "movie" extra.
        intent.putExtra("movie", firstItem);
        // This uses the adapter's context field, so that context must be set before a value
        // arrives.
        holder.adapter.context.startActivity(intent);
    }

    /**
     * An error is swallowed: no screen opens and the user sees nothing.
     */
    @Override
    public void onError(@NotNull Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
