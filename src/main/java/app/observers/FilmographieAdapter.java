/*
 * Shows a paged list of Media as poster tiles with a title, each opening the media on click. The
 * paging library feeds pages into the adapter, and DIFF_CALLBACK tells it which rows changed. Each
 * row is bound through a FilmographieViewHolder that holds the inflated item binding.
 */
package app.observers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.data.local.entity.Media;

import app.util.ImageLoader;

import bindings.FilmographieItemBinding;

import org.jetbrains.annotations.NotNull;

import app.ui.listeners.MediaClickListener;
import androidx.paging.PagedListAdapter;


/**
 * Takes the Context passed at construction and uses it to load poster images in onBindViewHolder.
 */
public class FilmographieAdapter extends PagedListAdapter {
    public final Context context;

    /**
     * Rows are matched by id first; only when ids match is equals used to decide whether the
     * matched row must be bound again.
     */
    public final static DiffUtil.ItemCallback<Media> DIFF_CALLBACK = new DiffUtil.ItemCallback<Media>() {
        @SuppressLint("DiffUtilEquals")
        @Override
        public boolean areContentsTheSame(Media oldItem, @NotNull Media newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areItemsTheSame(Media oldItem, Media newItem) {
            // Two Media with the same id but, for example, a changed title count as the same row,
            // so the list updates that row in place instead of removing and inserting it.
            return oldItem.getId().equals(newItem.getId());
        }
    };

    public FilmographieAdapter(Context context) {
        super(DIFF_CALLBACK);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        FilmographieItemBinding binding = FilmographieItemBinding.inflate(inflater, parent, false);
        return new FilmographieViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FilmographieViewHolder filmographieViewHolder = (FilmographieViewHolder) holder;
        // getItem can yield null for a slot whose page is not loaded yet; the branch below blanks
        // the title and drops the click listener so a recycled row shows no stale media.
        Media media = (Media) getItem(position);
        if (media == null) {
            filmographieViewHolder.binding.title.setText("");
            filmographieViewHolder.binding.itemContainer.setOnClickListener(null);
            return;
        }
        filmographieViewHolder.binding.title.setText(media.getTitle());
        // The listener gets the holder and this row's media, so a click acts on the item bound at
        // this position.
        filmographieViewHolder.binding.itemContainer.setOnClickListener(new MediaClickListener(filmographieViewHolder, media, 1));
        ImageLoader.loadMediaImage(context, filmographieViewHolder.binding.image, media.getPoster());
    }

    public class FilmographieViewHolder extends RecyclerView.ViewHolder {

        public final static int ITEM_TYPE = 0;
        public final FilmographieItemBinding binding;
        /**
         * Keeps a reference to the enclosing adapter so code holding only the view holder can
         * reach it.
         */
        public final FilmographieAdapter outer = FilmographieAdapter.this;

        public FilmographieViewHolder(final FilmographieItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
