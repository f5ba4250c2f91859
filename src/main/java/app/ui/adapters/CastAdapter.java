/*
 * Shows cast members as rows with an image and a name, reading them from the casts list that the
 * caller sets. The clickable flag, fixed at construction, picks one of two binding paths.
 * Clickable rows load the image path as stored and get an action listener on their button. Other
 * rows put the image base URL from the settings provider in front of the path and get no click
 * handler. Each row holder keeps a link back to its adapter for its listener.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.R;
import com.dordalia.data.model.credits.Cast;

import app.util.ImageLoader;

import java.util.List;

import app.databinding.ListItemCastBinding;

import app.ui.listeners.ItemActionListener;

public class CastAdapter extends RecyclerView.Adapter  {


    /**
     * Read only on the non-clickable path, where it supplies the image base URL.
     */
    public final settings.SettingsProvider presenter;
    public final Context context;
    public final boolean clickable;

    /**
     * Null is allowed and counts as an empty list. After it is replaced, the adapter must be
     * notified before the new rows show.
     */
    public List<Cast> casts;

    public CastAdapter(settings.SettingsProvider presenter, Context context, boolean b) {
        this.presenter = presenter;
        this.context = context;
        clickable = b;

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never called and never reads casts.
        if (casts != null) {
            return casts.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // This cast holds because onCreateViewHolder only creates CastViewHolder instances.
        final CastViewHolder castViewHolder = (CastViewHolder) holder;
        final Cast cast = casts.get(position);
        if (clickable) {
            ImageLoader.loadImage(context, castViewHolder.binding.image, cast.getImagePath());
            castViewHolder.binding.name.setText(cast.getName());
            // The listener gets the holder, the cast member and the fixed code 6.
            castViewHolder.binding.button.setOnClickListener(new ItemActionListener(castViewHolder, cast, 6));
        } else {
            // This is plain string concatenation, so the base and the stored path must together
            // form the full address. For example, base "B" and path "P" give "BP".
            final String mediaPath = presenter.getSettings().getImageBaseUrl() + cast.getImagePath();
            ImageLoader.loadImage(context, castViewHolder.binding.image, mediaPath);
            castViewHolder.binding.name.setText(cast.getName());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ListItemCastBinding itemBinding = ListItemCastBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CastViewHolder(itemBinding);
    }

    public class CastViewHolder extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE = 0;
        public final ListItemCastBinding binding;
        /** The list this row belongs to, read by the row's click listener. */
        public final CastAdapter outer = CastAdapter.this;


        public CastViewHolder(ListItemCastBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }
    }
}
