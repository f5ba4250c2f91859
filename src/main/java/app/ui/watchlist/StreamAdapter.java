/*
 * Binds Stream rows into ItemStreamBinding cells. Each cell shows the stream's name and poster and
 * has listeners on the cell and its action button, built from the holder and that row's Stream.
 * The constructor takes one repository and one settings provider and repeats them under extra
 * field names that other code reads through a holder. StreamViewHolder exposes this adapter under
 * three names and nests StreamDialogCallback, which keeps a reference back to its row.
 */
package app.ui.watchlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ItemStreamBinding;
import settings.SettingsProvider;
import app.repository.ContentRepository;
import app.ui.listeners.ActionClickListener3;
import app.ui.listeners.NavigationClickListener;
import app.util.ImageLoader;

import com.dordalia.data.local.entity.Stream;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class StreamAdapter extends RecyclerView.Adapter {

    public final ContentRepository posterLoader;
    public final SettingsProvider streamRepo;
    /** The same repository and settings, under the names the row's detail lookup reads. */
    public final ContentRepository streamRepository;
    public final SettingsProvider settingsManager;
    /** The settings under the name the unlock dialog reads. */
    public final SettingsProvider settingsProvider;
    /**
     * Container for Rx subscriptions; disposing it cancels every subscription added to it.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Read when loading posters and by StreamingOpenObserver to start activities; the constructor
     * does not set it.
     */
    public Context context;

    public List<Stream> streamList;


    public StreamAdapter(ContentRepository posterLoader, SettingsProvider streamRepo) {

        this.posterLoader = posterLoader;
        this.streamRepo = streamRepo;
        // Each alias is assigned from the same argument, so streamRepository always equals
        // posterLoader, and both settings fields always equal streamRepo.
        this.streamRepository = posterLoader;
        this.settingsManager = streamRepo;
        this.settingsProvider = streamRepo;
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return streamList != null ? streamList.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only builds StreamViewHolder, so this cast holds.
        StreamViewHolder streamHolder = (StreamViewHolder) holder;
        final Stream item = streamList.get(position);

        // Unlike the movie cells, this layout shows the stream's name as text under the poster.
        streamHolder.binding.titleText.setText(item.getName());

        // New listeners on each bind keep a recycled row tied to the Stream it currently shows.
        streamHolder.binding.itemLayout.setOnClickListener(new ActionClickListener3(streamHolder, item, 11));

        streamHolder.binding.actionButton.setOnClickListener(new NavigationClickListener(streamHolder, item, 6));
        ImageLoader.loadImage(context, streamHolder.binding.posterImage, item.getPosterPath());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches the view itself.
        ItemStreamBinding binding = ItemStreamBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new StreamViewHolder(binding);
    }


    public class StreamViewHolder extends RecyclerView.ViewHolder {
        public final ItemStreamBinding binding;
        /**
         * viewType is ignored when creating holders, so every row has this type.
         */
        public static final int VIEW_TYPE = 0;
        // Enclosing adapter, read by the observers created for this holder
        public final StreamAdapter adapter = StreamAdapter.this;
        /** The same adapter, under the name the remove dialog (StreamClickListener) reads. */
        public final StreamAdapter this$0 = StreamAdapter.this;
        /**
         * outer refers to the same adapter as adapter and this$0.
         */
        public final StreamAdapter outer = StreamAdapter.this;

        public StreamViewHolder(@NonNull ItemStreamBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

        }

        /** A row's unlock dialog: once the ad is watched, the stream of this row opens. */
        public class StreamDialogCallback {
            /**
             * Points to the row holder this callback was created for, and through it to the
             * adapter.
             */
            public final StreamViewHolder parent = StreamViewHolder.this;
        }
    }
}
