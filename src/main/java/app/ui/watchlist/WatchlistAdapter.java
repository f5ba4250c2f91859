/*
 * Turns each Media in items into a MediaItemBinding card: onCreateViewHolder inflates the card,
 * onBindViewHolder fills its title and poster through ImageLoader.loadPoster and wires the tap to
 * MediaRowAdapter.openDetails. The adapter holds no data of its own; items and context come from
 * outside, and getItemCount reports no rows until items is set.
 */
package app.ui.watchlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.data.local.entity.Media;

import java.util.List;

import app.databinding.MediaItemBinding;
import app.ui.handlers.MediaRowAdapter;
import app.util.ImageLoader;
import io.reactivex.disposables.CompositeDisposable;

/**
 * The user's watchlist: one card per title (poster and name); a tap opens the title's details
 * screen. The screen sets items and context, then calls notifyDataSetChanged.
 */
public class WatchlistAdapter extends RecyclerView.Adapter<WatchlistAdapter.WatchlistViewHolder> {
    public List<Media> items;
    public Context context;
    /** The removals started from the rows. */
    public final CompositeDisposable disposables = new CompositeDisposable();

    @NonNull
    @Override
    public WatchlistViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false lets RecyclerView attach the inflated card itself; the parent only
        // supplies layout params.
        return new WatchlistViewHolder(MediaItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull WatchlistViewHolder holder, int position) {
        Media media = items.get(position);
        holder.binding.title.setText(media.getTitle());
        ImageLoader.loadPoster(context, holder.binding.posterView, media.getPosterPath());
        // Set again on every bind, so a recycled card opens the title it now shows, not the one it
        // showed before.
        holder.itemView.setOnClickListener(v -> MediaRowAdapter.openDetails(context, media));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never reached before items is set.
        return items != null ? items.size() : 0;
    }

    public class WatchlistViewHolder extends RecyclerView.ViewHolder {
        public final MediaItemBinding binding;
        /**
         * Lets row code reach the adapter, for example its context and disposables.
         */
        public final WatchlistAdapter parent = WatchlistAdapter.this;

        public WatchlistViewHolder(MediaItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
