/*
 * RecyclerView adapter that lists MediaLink entries as quality rows. Each row is labelled "server
 * - label" and shows a badge only when the link's badge value is 1. Clicking a row's label runs an
 * ActionClickListener3 built from the holder, the link and the value 13. Each holder keeps
 * references back to this adapter. context must be set before the adapter is attached, because
 * attachment copies it into playerCallback and playerActivity.
 */
package ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import bindings.QualityRowBinding;
import app.ui.listeners.ActionClickListener3;
import playback.PlaybackRequest;
import settings.SettingsProvider;
import links.MediaLink;

public class MediaItemAdapter extends RecyclerView.Adapter<MediaItemAdapter.MediaItemHolder> {

    public SettingsProvider recyclerOwner;
    public Context context;
    public List<MediaLink> items;
    public PlaybackRequest config;
    public AdHost2 listener;
    /** The source the player's link picker chose last. */
    public PlaybackRequest mediaModel;
    /** The player this list belongs to, under both names; taken from context when the list is attached. */
    public Context playerCallback;
    public Context playerActivity;

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Both copies take whatever context holds at attach time, so if context is assigned later,
        // they keep the old value.
        playerCallback = context;
        playerActivity = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound before items is set.
        return items != null ? items.size() : 0;
    }


    @NonNull
    @Override
    public MediaItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        QualityRowBinding binding = QualityRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MediaItemHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MediaItemHolder holder, int position) {
        final MediaLink mediaItem = items.get(position);
        // For a link with server "S1" and label "720p", the row reads "S1 - 720p".
        holder.binding.label.setText(mediaItem.getServer() + " - " + mediaItem.getLabel());

        // Any badge value other than 1 hides the badge, and GONE means the row keeps no space for
        // it.
        if (mediaItem.getBadge() == 1){
            holder.binding.badge.setVisibility(View.VISIBLE);
        }else {
            holder.binding.badge.setVisibility(View.GONE);
        }

        // A new listener is attached on every bind, so a recycled row always carries the link at
        // its current position.
        holder.binding.label.setOnClickListener(new ActionClickListener3(holder, mediaItem,13));
    }

    public class MediaItemHolder extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE = 0;
        public final QualityRowBinding binding;
        // the adapter that created this holder, read by the quality callback
        public final MediaItemAdapter adapter = MediaItemAdapter.this;
        public final MediaItemAdapter outer = adapter;

        public MediaItemHolder(QualityRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

        }


    }
}
