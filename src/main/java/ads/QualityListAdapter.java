/*
 * Lists a title's stream links as tappable quality rows in the player. Each row shows a link's
 * name and hands the holder and link to ActionClickListener7. QualitySelectionCallback later reads
 * context, playerHost and mediaItem through the holder's adapter field. Fields are assigned
 * directly, and onAttachedToRecyclerView copies streams, activity and settingsProvider into
 * qualities, context and settings, so they must be set before the list is attached.
 */
package ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.ui.listeners.ActionClickListener7;
import playback.PlaybackRequest;
import links.MediaLink;
import bindings.QualityRowBinding;
import settings.SettingsProvider;

public
class QualityListAdapter extends RecyclerView.Adapter<QualityListAdapter.QualityViewHolder> {
    public List<MediaLink> qualities;
    public PlaybackRequest mediaItem;
    public AdHost2 playerHost;
    public SettingsProvider settings;
    public Context context;
    /** The player sets the list under these names; they become qualities/context/settings when the list is attached. */
    public List<MediaLink> streams;
    public Context activity;
    public SettingsProvider settingsProvider;
    /** The player this list belongs to. */
    public Context player;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (streams != null) qualities = streams;
        if (activity != null) context = activity;
        if (settingsProvider != null) settings = settingsProvider;
        // player always ends up equal to context, including when context was set directly and
        // activity stayed null.
        player = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (qualities != null) {
            return qualities.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(QualityViewHolder holder, int position) {
        holder.bind(holder.adapter.qualities.get(position));
    }

    @Override
    public QualityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QualityViewHolder(QualityRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public class QualityViewHolder extends RecyclerView.ViewHolder {

        // Outer adapter, read by the callbacks of this package
        final QualityListAdapter adapter = QualityListAdapter.this;
        public final QualityListAdapter outer = adapter;
        public final QualityRowBinding binding;

        public QualityViewHolder(QualityRowBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

        void bind(MediaLink source) {

            binding.qualityText.setText(source.getName());
            // The listener gets this holder and the bound link, so a recycled row clicks through
            // to its current link.
            binding.qualityText.setOnClickListener(new ActionClickListener7(this, source, 9));
        }
    }
}
