/*
 * An Rx observer for a FavouriteAdapter cell that opens the series details screen for the Media it
 * receives. If the stream fails, it shows the not_found_series message instead. Both paths use the
 * context of the adapter reached through the holder, so that context must be set first.
 */
package app.ui.watchlist;

import android.content.Intent;
import android.widget.Toast;

import com.dordalia.R;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.seriedetails.SerieDetailsActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.NotNull;

public class SeriesSearchObserver implements Observer {
    public final FavouriteAdapter.FavouriteViewHolder holder;

    public SeriesSearchObserver(FavouriteAdapter.FavouriteViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSubscribe(@NotNull Disposable d) {

    }

    @Override
    public void onNext(@NotNull Object o) {
        // A value of any type other than Media fails this cast.
        Media media = (Media) o;
        Intent intent = new Intent(holder.adapter.context, SerieDetailsActivity.class);
        // The receiving activity reads the item from the "movie" extra.
        intent.putExtra("movie", media);
        holder.adapter.context.startActivity(intent);

    }

    @Override
    public void onError(@NotNull Throwable e) {
        // The message comes from a string resource; the Throwable is not inspected or logged.
        Toast.makeText(holder.adapter.context, holder.adapter.context.getString(R.string.not_found_series), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete() {

    }
}
