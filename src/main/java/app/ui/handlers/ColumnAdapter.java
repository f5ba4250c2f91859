package app.ui.handlers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;

import com.dordalia.data.local.entity.Media;

import app.databinding.MediaItemBinding;

/**
 * The paged grid of titles that the home "see all" dialogs fill (the fragment's adapter, reached by
 * the dialog observers as its grid adapter); each card opens the title's details screen.
 */
public class ColumnAdapter extends PagedListAdapter<Media, MediaRowAdapter.ItemViewHolder> {
    public final Context context;
    public final int columns;

    public ColumnAdapter(Context context, int columns) {
        super(ContentLoader.ITEM_CALLBACK);
        this.context = context;
        this.columns = columns;
    }

    public void setData(PagedList<Media> list) {
        submitList(list);
    }

    public void setItems(PagedList<Media> list) {
        setData(list);
    }

    @NonNull
    @Override
    public MediaRowAdapter.ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MediaRowAdapter.ItemViewHolder(MediaItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MediaRowAdapter.ItemViewHolder holder, int position) {
        Media media = getItem(position);
        if (media != null) {
            MediaRowAdapter.bind(holder, media, context);
        }
    }
}
