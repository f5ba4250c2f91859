/*
 * RecyclerView adapter for subtitle servers, filled through setData, which also stores the AdHost2
 * listener and the context. Rows reuse the quality row layout. Each holder exposes this adapter
 * under three field names.
 */
package ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import bindings.QualityRowBinding;
import app.ui.handlers.PlaybackChoiceListener;
import playback.PlaybackRequest;
import app.data.model.SubtitleServer;

/**
 * Shows each SubtitleServer as a row labelled with its language. A click passes that server's
 * subtitle type, language and link to PlaybackChoiceListener.
 */
public class SourceListAdapter extends RecyclerView.Adapter<SourceListAdapter.SourceHolder> {
    public PlaybackRequest config;
    public Context context;
    public List<SubtitleServer> items;
    public String title;
    public AdHost2 listener;

    public void setData(List<SubtitleServer> items, AdHost2 listener, Context context){
        // notifyDataSetChanged is called before listener and context are assigned, so all three
        // values are replaced together within this one call.
        this.items = items;
        notifyDataSetChanged();
        this.listener = listener;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so nothing is bound until setData supplies items.
        return items != null ? items.size() : 0;
    }


    @NonNull
    @Override
    public SourceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        QualityRowBinding binding = QualityRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new SourceHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull SourceHolder holder, int position) {
        final SubtitleServer sourceItem = items.get(position);
        final String sourceZip = String.valueOf(sourceItem.getZip());
        final String sourceName = sourceItem.getLang();
        final String sourceLink = sourceItem.getLink();
        // Rows show only the language, so two servers with the same language look identical.
        holder.binding.label.setText(sourceItem.getLang());
        // The listener receives the holder, the server, its type, its language as the name and its
        // link; sourceZip is not among them.
        holder.binding.label.setOnClickListener(new app.click.PlayerLaunchListener(holder, sourceItem, sourceItem.getType(), sourceName, sourceLink));
    }

    public class SourceHolder extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE = 0;
        public final QualityRowBinding binding;
        // the adapter that created this holder, read by the subtitle callbacks under these names
        public final SourceListAdapter adapter = SourceListAdapter.this;
        public final SourceListAdapter owner = adapter;
        public final SourceListAdapter outer = adapter;

        public SourceHolder(QualityRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

        }


    }
}
