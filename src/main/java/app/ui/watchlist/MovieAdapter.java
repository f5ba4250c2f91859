/*
 * Binds Media items into ItemMovieBinding cells, each with a poster and fresh listeners for the
 * cell and its action button, built from the holder and that row's Media. Alongside the content
 * repository it holds the settings provider, the cast helper, the ad manager and a
 * CompositeDisposable. Holders are built in two levels. ViewHolder carries this$0, and
 * MovieViewHolder adds the binding and its own references back to this adapter.
 */
package app.ui.watchlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ItemMovieBinding;
import app.manager.AdManager;
import settings.SettingsProvider;
import app.repository.CastViewHelper;
import app.repository.ContentRepository;
import app.ui.listeners.ActionClickListener7;
import app.ui.listeners.ItemActionListener;
import app.util.ImageLoader;

import com.dordalia.data.local.entity.Media;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class MovieAdapter extends RecyclerView.Adapter {

    public final ContentRepository posterLoader;
    public final SettingsProvider watchlistRepo;
    public final CastViewHelper favouriteRepo;
    public final AdManager detailRepo;
    /**
     * A CompositeDisposable groups Rx subscriptions, so disposing or clearing it cancels every
     * subscription added to it.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Read when loading posters; the constructor does not set it.
     */
    public Context context;

    public List<Media> movies;
    /**
     * Unlike the other fields here, this is not set by the constructor and stays null until a
     * caller assigns it.
     */
    public VisibilityListener listener;


    public MovieAdapter(ContentRepository posterLoader, SettingsProvider streamRepo, CastViewHelper favouriteRepo, AdManager detailRepo) {

        this.posterLoader = posterLoader;
        // The streamRepo argument is stored under the name watchlistRepo.
        this.watchlistRepo = streamRepo;
        this.favouriteRepo = favouriteRepo;
        this.detailRepo = detailRepo;

    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the grid stays empty until movies is assigned.
        return movies != null ? movies.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever creates MovieViewHolder, so this cast holds for every
        // holder this adapter receives.
        MovieViewHolder movieHolder = (MovieViewHolder) holder;
        final Media item = movies.get(position);

        // New listeners on each bind tie a recycled cell to the item at its current position.
        movieHolder.binding.itemLayout.setOnClickListener(new ActionClickListener7(movieHolder, item, 7));

        movieHolder.binding.actionButton.setOnClickListener(new ItemActionListener(movieHolder, item, 8));
        ImageLoader.loadImage(context, movieHolder.binding.posterImage, item.getPosterPath());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the item view to the parent itself.
        ItemMovieBinding binding = ItemMovieBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new MovieViewHolder(binding);
    }

    /** A cell as the favourites tasks reach it; this$0 is the adapter. */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final MovieAdapter this$0 = MovieAdapter.this;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public class MovieViewHolder extends ViewHolder {
        /**
         * There is one layout, and onCreateViewHolder ignores viewType.
         */
        public static final int VIEW_TYPE = 0;
        public final ItemMovieBinding binding;
        /**
         * outer and the this$0 declared here both refer to this adapter.
         */
        public final MovieAdapter outer = MovieAdapter.this;
        /** Declared again so that javac names its own outer reference apart from the inherited one. */
        public final MovieAdapter this$0 = MovieAdapter.this;

        public MovieViewHolder(@NonNull ItemMovieBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
