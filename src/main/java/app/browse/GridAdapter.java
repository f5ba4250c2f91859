package app.browse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.paging.AsyncPagedListDiffer;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.data.local.entity.Media;

import app.databinding.MediaItemBinding;
import app.ui.handlers.ContentLoader;
import app.ui.handlers.MediaRowAdapter;

/**
 * The paged grid of titles of the browse and live tabs: a poster and a title per card; tapping a
 * card opens the title's details screen. The pages go through {@link #differ}, which the genre
 * observers read to tell an empty result.
 */
public class GridAdapter extends RecyclerView.Adapter<MediaRowAdapter.ItemViewHolder> {
    public final Context context;
    public final int columns;
    public final AsyncPagedListDiffer<Media> differ = new AsyncPagedListDiffer<>(this, ContentLoader.ITEM_CALLBACK);

    public GridAdapter(Context context, int columns) {
        this.context = context;
        this.columns = columns;
    }

    public void submitList(PagedList<Media> list) {
        differ.submitList(list);
    }

    public void setItems(PagedList<Media> list) {
        submitList(list);
    }

    @NonNull
    @Override
    public MediaRowAdapter.ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MediaRowAdapter.ItemViewHolder(MediaItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MediaRowAdapter.ItemViewHolder holder, int position) {
        Media media = differ.getItem(position);
        if (media != null) {
            MediaRowAdapter.bind(holder, media, context);
        }
    }

    @Override
    public int getItemCount() {
        return differ.getItemCount();
    }
}
