package app.ui.handlers;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.animes.AnimeDetailsActivity;
import com.dordalia.ui.moviedetails.MovieDetailsActivity;
import com.dordalia.ui.seriedetails.SerieDetailsActivity;
import com.dordalia.ui.streaming.StreamingetailsActivity;

import java.util.List;

import app.databinding.MediaItemBinding;
import app.util.ImageLoader;

/**
 * A horizontal home row of titles: a poster and a title per card. Tapping a card opens the
 * title's details screen. The home observers set {@link #items} and {@link #context}, then call
 * notifyDataSetChanged.
 */
public class MediaRowAdapter extends RecyclerView.Adapter<MediaRowAdapter.ItemViewHolder> {
    public List<Media> items;
    public Context context;

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(MediaItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        bind(holder, items.get(position), context);
    }

    /** Shows the media's title and poster on the card; tapping it opens the details screen. */
    public static void bind(ItemViewHolder holder, Media media, Context context) {
        holder.binding.title.setText(media.getTitle() != null ? media.getTitle() : media.getName());
        ImageLoader.loadPoster(context, holder.binding.posterView, media.getPosterPath());
        holder.itemView.setOnClickListener(v -> openDetails(context, media));
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /** Opens the details screen of the media's type, with the media under "movie". */
    public static void openDetails(Context context, Media media) {
        openDetails(context, media, detailsScreen(media.getType()));
    }

    /** The details screen for a content type: serie, anime, streaming, else movie. */
    public static Class<?> detailsScreen(String type) {
        if ("serie".equals(type)) {
            return SerieDetailsActivity.class;
        } else if ("anime".equals(type)) {
            return AnimeDetailsActivity.class;
        } else if ("streaming".equals(type)) {
            return StreamingetailsActivity.class;
        }
        return MovieDetailsActivity.class;
    }

    /** Opens the given details screen with the media under "movie". */
    public static void openDetails(Context context, Media media, Class<?> screen) {
        Intent intent = new Intent(context, screen);
        intent.putExtra("movie", media);
        context.startActivity(intent);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final MediaItemBinding binding;

        public ItemViewHolder(MediaItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
