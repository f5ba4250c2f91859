/*
 * Lists a media's stream links as tappable rows labelled by server and quality. Rows are created
 * as ItemViewHolder, which extends SourceParentHolder, so the cast in onBindViewHolder always
 * holds. Each tap is handed to ClickDispatcher together with the row's MediaLink.
 */
package ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import bindings.QualityRowBinding;
import links.MediaLink;
import playback.PlaybackRequest;
import settings.SettingsProvider;
import app.ui.listeners.ClickDispatcher;

public class ItemListAdapter extends RecyclerView.Adapter {

    public List<MediaLink> items;
    public Context context;
    public PlaybackRequest currentSource;
    public SettingsProvider settings;
    public AdHost2 host;
    /** The source the player's server picker chose last. */
    public PlaybackRequest playbackRequest;

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before items is set.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SourceParentHolder holder2 = (SourceParentHolder) holder;
        MediaLink currentMedia = items.get(position);
        // The label text is "server - quality", for example "ServerA - 1080p".
        holder2.binding.label.setText(currentMedia.getServerName() + " - " + currentMedia.getQuality());
        // A new dispatcher on each bind captures this position's link, so recycled rows act on
        // their current item.
        holder2.binding.label.setOnClickListener(new ClickDispatcher(holder2, currentMedia, 11));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        QualityRowBinding binding = QualityRowBinding.inflate(LayoutInflater.from(
                parent.getContext()), parent, false);
        return new ItemViewHolder(binding);
    }


    public class SourceParentHolder extends RecyclerView.ViewHolder {

        /**
         * Always 0; getItemViewType is not overridden, so there is a single row type.
         */
        public static final int viewType = 0;
        public final QualityRowBinding binding;
        // the adapter that created this holder, read by the source picker
        public final ItemListAdapter adapter = ItemListAdapter.this;
        public final ItemListAdapter outer = adapter;

        public SourceParentHolder(QualityRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /** The row holder under the name the click dispatcher uses. */
    public class ItemViewHolder extends SourceParentHolder {
        /**
         * The same adapter reference as adapter and outer, under a third name.
         */
        public final ItemListAdapter owner = adapter;

        public ItemViewHolder(QualityRowBinding binding) {
            super(binding);
        }
    }

}
