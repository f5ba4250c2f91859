/*
 * Binds a list of Media into rows showing the name, an optional subtitle, a featured badge, a
 * rating, vote text, the poster and a genre. Each row's tap goes to a NavigationClickListener.
 * Callers set items and context directly on the public fields; a null list yields zero rows, and
 * context is used for poster loading.
 */
package app.ui.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.genres.Genre;

import java.util.List;

import app.databinding.MediaItemBinding;
import app.util.ImageLoader;
import app.util.ViewUtils;
import app.util.MediaTexts;

public class MediaAdapter extends RecyclerView.Adapter {
    /**
     * Set by the owner before binding; poster loading reads it.
     */
    public Context context;
    /**
     * Public and assigned directly; after replacing it, the owner has to notify the adapter for
     * rows to refresh.
     */
    public List<Media> items;

    public class MediaViewHolder extends RecyclerView.ViewHolder {
        public final MediaItemBinding binding;
        /** The list this row belongs to, read by the row's click listener. */
        public final MediaAdapter outer = MediaAdapter.this;

        public MediaViewHolder(MediaItemBinding mediaItemBinding) {
            super(mediaItemBinding.root);
            this.binding = mediaItemBinding;
        }
    }

    @Override
    public int getItemCount() {
        List<Media> list = this.items;
        if (list != null) {
            return list.size();
        }
        // A null list counts as empty, so the view shows no rows instead of failing.
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MediaViewHolder mediaViewHolder = (MediaViewHolder) viewHolder;
        // The holder belongs to this adapter, so its outer instance is this one.
        Media media = this.items.get(i);
        if (media.getSubtitle() != null) {
            // 0 is View.VISIBLE; a recycled row may have hidden it.
            mediaViewHolder.binding.subtitle.setVisibility(0);
            mediaViewHolder.binding.subtitle.setText(media.getSubtitle());
        } else {
            mediaViewHolder.binding.subtitle.setVisibility(8);
        }
        mediaViewHolder.binding.name.setText(media.getOriginalName());
        // Only the value 1 shows the badge; any other value hides it, which also resets recycled
        // rows.
        if (media.getFeatured() == 1) {
            mediaViewHolder.binding.featuredBadge.setVisibility(0);
        } else {
            mediaViewHolder.binding.featuredBadge.setVisibility(8);
        }
        // Type 0 selects the listener's branch. A new listener captures this holder and media on
        // every bind, so a recycled row never keeps an old item.
        mediaViewHolder.binding.itemRoot.setOnClickListener(new NavigationClickListener(mediaViewHolder, media, 0));
        ViewUtils.setScaledRating(media, 2.0f, mediaViewHolder.binding.rating);
        MediaTexts.showVoteAverage(media, mediaViewHolder.binding.info);
        ImageLoader.loadImage(this.context, mediaViewHolder.binding.poster, media.getPosterPath());
        // Each genre overwrites the label, so the row shows the last genre's name.
        for (Genre genre : media.getGenres()) {
            mediaViewHolder.binding.genre.setText(genre.getName());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToParent is false because the RecyclerView adds the row to itself.
        MediaItemBinding itemBinding = MediaItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new MediaViewHolder(itemBinding);
    }
}
