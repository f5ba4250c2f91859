/*
 * Shows related media as rows with a title and a poster. Tapping a row opens that media through
 * MediaOpenListener's (Context, Media) constructor. The rows come from the public relatedMedia
 * field, and a null list shows nothing.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.R;
import com.dordalia.data.local.entity.Media;

import app.util.ImageLoader;

import java.util.List;

import app.databinding.ItemRelatedBinding;

public class RelatedAdapter extends RecyclerView.Adapter {
    public List<Media> relatedMedia;

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so binding never reads relatedMedia.
        if (relatedMedia != null) {
            return relatedMedia.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final RelatedViewHolder relatedViewHolder = (RelatedViewHolder) holder;

        final Media Media = relatedMedia.get(position);
        // The context comes from the row's own view, so the adapter holds no context field. It
        // must be an Activity because the click listener finishes it.
        final Context context = relatedViewHolder.binding.image.getContext();
        relatedViewHolder.binding.title.setText(Media.getTitle());
        // This argument order selects mode 0, so every related item opens the movie details
        // screen, series included.
        relatedViewHolder.binding.button.setOnClickListener(new MediaOpenListener(context, Media));
        // The poster path is passed as stored, with no base URL put in front.
        ImageLoader.loadImage(context, relatedViewHolder.binding.image, Media.getPosterPath());//-RELATED media poster
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemRelatedBinding itemBinding = ItemRelatedBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new RelatedViewHolder(itemBinding);
    }

    public class RelatedViewHolder extends RecyclerView.ViewHolder {
        public final ItemRelatedBinding binding;


        public RelatedViewHolder(ItemRelatedBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }
    }
}
