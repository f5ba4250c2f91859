/*
 * Binds saved Media items into a grid of ItemMovieBinding cells. Each cell shows the item's poster
 * and gets listeners for the whole cell and its action button, built from the holder and that
 * row's Media. The list and the context are public fields that callers assign directly. A null
 * list counts as empty, so the grid stays blank until mediaList is set. Each holder keeps a
 * reference to this adapter, so observers built from a holder can reach its context and listener.
 */
package app.ui.watchlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ItemMovieBinding;
import app.repository.CastViewHelper;
import app.repository.ContentRepository;
import app.ui.listeners.ClickDispatcher;
import app.ui.listeners.SubscribeClickListener;
import app.util.ImageLoader;

import com.dordalia.data.local.entity.Media;

import java.util.List;

public class FavouriteAdapter extends RecyclerView.Adapter{

    public final ContentRepository posterLoader;

    public final CastViewHelper favouriteRepo;
    /**
     * Callback supplied by the owning screen; FavouriteMoviesFragment passes itself here.
     */
    public final VisibilityListener listener;
    /**
     * Read when loading posters and by observers that reach the adapter through a holder; the
     * constructor does not set it.
     */
    public Context context;

    public List<Media> mediaList;

    public FavouriteAdapter(ContentRepository posterLoader, CastViewHelper favouriteRepo, VisibilityListener listener) {
        this.posterLoader = posterLoader;

        this.favouriteRepo = favouriteRepo;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {

        // RecyclerView may ask for the count before any data arrives, so a null list reports zero
        // rows instead of throwing.
        return mediaList != null ? mediaList.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FavouriteViewHolder favouriteViewHolder = (FavouriteViewHolder) holder;
        // RecyclerView only binds positions below getItemCount, so reaching this line means
        // mediaList is non-null.
        final Media item = mediaList.get(position);

        // New listeners are made on every bind, so a recycled cell acts on the item it now shows
        // rather than the one it held earlier.
        favouriteViewHolder.binding.itemLayout.setOnClickListener(new SubscribeClickListener(favouriteViewHolder, item, 11));

        favouriteViewHolder.binding.actionButton.setOnClickListener(new ClickDispatcher(favouriteViewHolder, item, 9));
        ImageLoader.loadImage(context, favouriteViewHolder.binding.posterImage, item.getPosterPath());

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemMovieBinding binding = ItemMovieBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new FavouriteViewHolder(binding);
    }

    public class FavouriteViewHolder extends RecyclerView.ViewHolder {

        /**
         * onCreateViewHolder ignores viewType, so every row uses this single layout.
         */
        public static final int VIEW_TYPE = 0;
        public final ItemMovieBinding binding;
        // Enclosing adapter, read by the observers created for this holder
        public final FavouriteAdapter adapter = FavouriteAdapter.this;
        /**
         * owner and this$0 hold the same adapter as the adapter field; they are extra names for
         * it.
         */
        public final FavouriteAdapter owner = FavouriteAdapter.this;
        public final FavouriteAdapter this$0 = FavouriteAdapter.this;


        public FavouriteViewHolder(@NonNull ItemMovieBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

        }


    }
}
