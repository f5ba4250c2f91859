/*
 * Lists related media in a RecyclerView. Each row is inflated from a data-binding layout, shows
 * the item's name and poster, and opens the item on tap. The items list is assigned from outside
 * and read on every bind.
 */
package app.listeners2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.R;
import com.dordalia.data.local.entity.Media;

import java.util.List;

import app.util.ImageLoader;
import app.databinding.ItemRelatedBinding;
import app.ui.adapters.MediaOpenListener;

public class RelatedMediaAdapter extends RecyclerView.Adapter {
    /**
     * Null until a caller sets it; getItemCount treats null as zero rows, so the adapter can be
     * attached before any data arrives.
     */
    public List<Media> items;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ItemRelatedBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_relateds, parent, false);
        return new RelatedViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RelatedViewHolder viewHolder = (RelatedViewHolder) holder;
        Media item = items.get(position);
        // The context comes from the bound image view, so the click listener and the image loader
        // both use the row's own context.
        Context context = viewHolder.binding.itemImage.getContext();

        viewHolder.binding.itemTitle.setText(item.getName());
        viewHolder.binding.itemLayout.setOnClickListener(new MediaOpenListener(item, context));
        ImageLoader.loadImage(context, viewHolder.binding.itemImage, item.getPosterPath());
    }

    @Override
    public int getItemCount() {
        // With a list of 5 media this returns 5, with null it returns 0.
        return (items != null) ? items.size() : 0;
    }

    public class RelatedViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_VALUE = 0;

        public final ItemRelatedBinding binding;

        public RelatedViewHolder(ItemRelatedBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
