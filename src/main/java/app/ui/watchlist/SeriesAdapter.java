/*
 * Binds Series items into the same ItemMovieBinding cell the movie lists use. On each bind it
 * attaches fresh listeners to the cell and its action button, built from the holder and that row's
 * Series, and loads the poster. Only the content repository comes through the constructor; the
 * list and the context are public fields set by callers. SeriesViewHolder exposes this adapter
 * under three names, so observers given a holder can reach its context and repository.
 */
package app.ui.watchlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ItemMovieBinding;
import app.repository.ContentRepository;
import app.ui.listeners.ActionClickListener3;
import app.ui.listeners.ItemActionListener;
import app.util.ImageLoader;

import com.dordalia.data.local.entity.Series;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class SeriesAdapter extends RecyclerView.Adapter {

    public final ContentRepository posterLoader;
    /**
     * Container for Rx subscriptions; disposing it cancels all subscriptions added to it.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Read when loading posters and by SeriesOpenObserver to start activities; the constructor
     * does not set it.
     */
    public Context context;

    public List<Series> seriesList;


    public SeriesAdapter(ContentRepository posterLoader) {

        this.posterLoader = posterLoader;
    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows, so nothing is bound before seriesList is assigned.
        return seriesList != null ? seriesList.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder here comes from onCreateViewHolder, which only builds SeriesViewHolder.
        SeriesViewHolder seriesHolder = (SeriesViewHolder) holder;
        final Series item = seriesList.get(position);

        // The listeners are rebuilt per bind, so a recycled cell always carries the Series it
        // currently shows.
        seriesHolder.binding.itemLayout.setOnClickListener(new ItemActionListener(seriesHolder, item, 9));
        seriesHolder.binding.actionButton.setOnClickListener(new ActionClickListener3(seriesHolder, item, 10));
        ImageLoader.loadImage(context, seriesHolder.binding.posterImage, item.getPosterPath());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemMovieBinding binding = ItemMovieBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new SeriesViewHolder(binding);
    }

    public class SeriesViewHolder extends RecyclerView.ViewHolder {
        /**
         * viewType is ignored when creating holders, so all rows share this one type.
         */
        public static final int VIEW_TYPE = 0;
        public final ItemMovieBinding binding;
        // Enclosing adapter, read by the observers created for this holder
        public final SeriesAdapter adapter = SeriesAdapter.this;
        /**
         * outer and owner hold the same adapter as the adapter field.
         */
        public final SeriesAdapter outer = SeriesAdapter.this;
        public final SeriesAdapter owner = SeriesAdapter.this;

        public SeriesViewHolder(@NonNull ItemMovieBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
