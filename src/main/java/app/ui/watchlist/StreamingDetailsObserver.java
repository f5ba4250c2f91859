/*
 * An Rx observer for a StreamingMediaAdapter cell that opens the streaming details screen for the
 * Media it receives. It uses the context of the adapter reached through the holder; errors,
 * subscription and completion are ignored.
 */
package app.ui.watchlist;

import android.content.Intent;

import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.streaming.StreamingetailsActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.NotNull;

public class StreamingDetailsObserver implements Observer {
    public final StreamingMediaAdapter.StreamingMediaViewHolder holder;

    public StreamingDetailsObserver(StreamingMediaAdapter.StreamingMediaViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSubscribe(@NotNull Disposable d) {

    }

    @Override
    public void onNext(@NotNull Object o) {
        // A value that is not a Media fails this cast.
        Media firstItem = (Media) o;

        Intent intent = new Intent(holder.adapter.context, StreamingetailsActivity.class);
        // The receiving activity reads the item from the "movie" extra.
        intent.putExtra("movie", firstItem);
        holder.adapter.context.startActivity(intent);

    }

    /**
     * An error is swallowed: no screen opens and nothing is shown.
     */
    @Override
    public void onError(@NotNull Throwable e) {
    }

    @Override
    public void onComplete() {

    }
}
