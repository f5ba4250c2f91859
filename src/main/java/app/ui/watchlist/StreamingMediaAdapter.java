/*
 * Binds Media items into ItemStreamBinding cells for the streaming favourites screen. Each cell
 * gets the title text, a poster, and fresh listeners for the cell and its action button, built
 * from the holder and that row's Media. The constructor stores the repository under two names,
 * plus the settings, the listener supplied by the fragment and the cast helper.
 * StreamingMediaViewHolder exposes this adapter under three names, so observers given a holder can
 * reach its context.
 */
package app.ui.watchlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ItemStreamBinding;
import settings.SettingsProvider;
import app.repository.CastViewHelper;
import app.repository.ContentRepository;
import app.ui.listeners.ClickDispatcher;
import app.ui.listeners.MediaClickListener;
import app.util.ImageLoader;

import com.dordalia.data.local.entity.Media;

import java.util.List;

public class StreamingMediaAdapter extends RecyclerView.Adapter {

    public final ContentRepository posterLoader;
    /** The same repository under the name the favourites remove action uses. */
    public final ContentRepository mediaRepository;
    public final SettingsProvider streamRepo;
    public final CastViewHelper favouriteRepo;
    /**
     * StreamingFavouritesFragment passes itself here.
     */
    public final VisibilityListener listener;
    /**
     * Read when loading posters and by the streaming observers to start activities and show
     * toasts; the constructor does not set it.
     */
    public Context context;

    public List<Media> mediaList;

    public StreamingMediaAdapter(ContentRepository posterLoader, SettingsProvider streamRepo, VisibilityListener listener, CastViewHelper favouriteRepo) {
        this.posterLoader = posterLoader;
        // This is the same object as posterLoader, since both are assigned from one argument.
        this.mediaRepository = posterLoader;
        this.streamRepo = streamRepo;
        this.listener = listener;
        this.favouriteRepo = favouriteRepo;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mediaList != null ? mediaList.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only builds StreamingMediaViewHolder, so this cast holds.
        StreamingMediaViewHolder streamHolder = (StreamingMediaViewHolder) holder;
        final Media item = mediaList.get(position);

        // The text comes from the Media title, whereas StreamAdapter shows a stream name.
        streamHolder.binding.titleText.setText(item.getTitle());

        // New listeners on each bind tie a recycled cell to the Media it now shows.
        streamHolder.binding.itemLayout.setOnClickListener(new ClickDispatcher(streamHolder, item, 10));
        streamHolder.binding.actionButton.setOnClickListener(new MediaClickListener(streamHolder, item, 6));
        // A missing poster path is passed as an empty string instead of null; other adapters here
        // pass the path as it is.
        ImageLoader.loadImage(context, streamHolder.binding.posterImage, item.getPosterPath() == null ? "" : item.getPosterPath());

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemStreamBinding binding = ItemStreamBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new StreamingMediaViewHolder(binding);
    }

    public class StreamingMediaViewHolder extends RecyclerView.ViewHolder {

        public final ItemStreamBinding binding;
        /**
         * viewType is ignored when creating holders, so all rows share this type.
         */
        public static final int VIEW_TYPE = 0;
        // Enclosing adapter, read by the observers created for this holder
        public final StreamingMediaAdapter adapter = StreamingMediaAdapter.this;
        /**
         * owner and outer hold the same adapter as the adapter field.
         */
        public final StreamingMediaAdapter owner = StreamingMediaAdapter.this;
        public final StreamingMediaAdapter outer = StreamingMediaAdapter.this;

        public StreamingMediaViewHolder(@NonNull ItemStreamBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

        }

    }
}
