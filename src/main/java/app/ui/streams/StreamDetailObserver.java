package app.ui.streams;

import android.content.Intent;

import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.streaming.StreamingetailsActivity;

import app.ui.watchlist.StreamAdapter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Opens the streaming details screen for the detail fetched for a saved stream's row. Errors are
 * ignored, so a failed lookup leaves the screen unchanged.
 */
public class StreamDetailObserver implements Observer<Media> {
    public final StreamAdapter.StreamViewHolder holder;

    public StreamDetailObserver(StreamAdapter.StreamViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Media media) {
        Intent intent = new Intent(holder.adapter.context, StreamingetailsActivity.class);
        intent.putExtra("movie", media);
        holder.adapter.context.startActivity(intent);
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
