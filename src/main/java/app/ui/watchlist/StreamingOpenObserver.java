/*
 * An Rx observer for a StreamAdapter row that opens the streaming details screen for the Media it
 * receives. It starts the activity from the context of the adapter reached through the holder, so
 * that context must be set first.
 */
package app.ui.watchlist;

import android.content.Intent;

import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.streaming.StreamingetailsActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.NotNull;

public class StreamingOpenObserver implements Observer {
    public final StreamAdapter.StreamViewHolder holder;

    public StreamingOpenObserver(StreamAdapter.StreamViewHolder holder) {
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
        intent.putExtra("movie", firstItem);
        // The receiving activity reads the item from the "movie" extra.
        holder.adapter.context.startActivity(intent);
    }

    /**
     * An error is swallowed, and subscription and completion are ignored as well.
     */
    @Override
    public void onError(@NotNull Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
