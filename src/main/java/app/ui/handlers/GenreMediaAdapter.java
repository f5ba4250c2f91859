/*
 * Binds a list of Media items into media cards for a RecyclerView, each with a tagline, badge,
 * title, rating, vote text, poster and genre label. onCreateViewHolder inflates one
 * MediaItemBinding per card and wraps it in a GenreMediaViewHolder. onBindViewHolder then fills
 * that holder from items at the given position. The caller must set both items and context,
 * because items feeds the count and the binding, and context is what the poster loader receives.
 */
package app.ui.handlers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.MediaItemBinding;
import app.util.ImageLoader;
import app.ui.listeners.ActionClickListener7;
import app.util.ViewUtils;
import app.util.MediaTexts;
import com.dordalia.R;
import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.genres.Genre;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class GenreMediaAdapter extends RecyclerView.Adapter {
  public Context context;

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
      MediaItemBinding binding = MediaItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      return new GenreMediaViewHolder(binding);
     }

  public List<Media> items;

  public class GenreMediaViewHolder extends RecyclerView.ViewHolder {
    public final MediaItemBinding binding;
    /** The row this card belongs to. */
    public final GenreMediaAdapter outer = GenreMediaAdapter.this;

    public GenreMediaViewHolder(MediaItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    public static final int viewType = 0x00000000;
  }

  @Override
  public int getItemCount() {
    // A null list counts as zero items, so the view shows nothing until items is set.
    return items != null ? items.size() : 0;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
    // The cast holds because onCreateViewHolder only ever returns a GenreMediaViewHolder.
    GenreMediaAdapter.GenreMediaViewHolder viewHolder = (GenreMediaAdapter.GenreMediaViewHolder) holder;
    Objects.requireNonNull(viewHolder);
    // Only right-to-left locales switch the genre label to the mirrored background, while
    // left-to-right ones keep the layout's background.
    if (ImageLoader.isRtl(Locale.getDefault())) {
      viewHolder.binding.genreLabel.setBackgroundResource(R.drawable.bg_label_rtl);
    }

    Media selectedMedia = items.get(pos);

    // A null tagline hides the view, but an empty string still shows it.
    if (selectedMedia.getTagline() != null){
        viewHolder.binding.tagline.setText(selectedMedia.getTagline());
        viewHolder.binding.tagline.setVisibility(View.VISIBLE);
    }else{
        viewHolder.binding.tagline.setVisibility(View.GONE);
    }

    if (selectedMedia.getFlag() == 1) {
      viewHolder.binding.badge.setVisibility(View.VISIBLE);
    } else {
      viewHolder.binding.badge.setVisibility(View.GONE);
    }

    viewHolder.binding.title.setText(selectedMedia.getDescription());

    if (selectedMedia.getFlag() == 1) {
      viewHolder.binding.badge.setVisibility(View.VISIBLE);
    } else {
      viewHolder.binding.badge.setVisibility(View.GONE);
    }

    // The click listener gets the holder, the bound item and kind 4.
    viewHolder.binding.button.setOnClickListener((new ActionClickListener7(viewHolder, selectedMedia, 4)));

    // The rating bar is set from the item with 2.0F passed as the scale, and the vote text goes to
    // the view bound as adView.
    ViewUtils.setScaledRating(selectedMedia, 2.0F, viewHolder.binding.ratingBar);
    MediaTexts.showVoteAverage(selectedMedia, viewHolder.binding.adView);    ImageLoader.loadPoster(this.context, viewHolder.binding.posterView, selectedMedia.getPosterPath());
    // Each genre overwrites the label text, so the last genre's name is what stays shown. An empty
    // list leaves the label empty.
    viewHolder.binding.genreLabel.setText("");
    for (Genre element : selectedMedia.getGenres()) {
      Genre genre = element;
      String tag_x = genre.getName();
      viewHolder.binding.genreLabel.setText(tag_x);
    }
  }
}
