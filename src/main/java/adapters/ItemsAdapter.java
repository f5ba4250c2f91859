package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.util.ImageLoader;
import databinding.EpisodeRowBinding;
import episodes.Episode;

/**
 * The episodes of an anime's details screen shown as a plain list (number, name, overview and
 * still). The items list may stay null, which shows an empty list.
 */
public class ItemsAdapter extends RecyclerView.Adapter<ItemsAdapter.ItemHolder> {

    public List<Episode> items;

    /**
     * Replaces the listed episodes and redraws the list. The screen, session and repository the
     * anime details observer hands over are not needed by these plain rows.
     */
    public void load(List<Episode> items, Context context, Object session, Object repository) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(EpisodeRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        Episode episode = items.get(position);
        holder.binding.episodeNumber.setText(String.valueOf(episode.getEpisodeNo()));
        holder.binding.episodeTitle.setText(episode.getName());
        holder.binding.episodeOverview.setText(episode.getOverview());
        ImageLoader.loadImage(holder.itemView.getContext(), holder.binding.episodeImage, episode.getStillPath());
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public final EpisodeRowBinding binding;

        public ItemHolder(EpisodeRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
