/*
 * Fills media cards in a RecyclerView from a list of Media, each card showing a tagline, title,
 * new badge, badge, rating, vote text, poster and last genre. onCreateViewHolder inflates a
 * MediaItemBinding into a MediaViewHolder, and onBindViewHolder reads the item at the bound
 * position. The caller must set items and context before the list is shown, since binding reads
 * both.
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
import app.ui.listeners.ItemActionListener;
import app.util.ViewUtils;
import app.util.MediaTexts;
import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.genres.Genre;

import java.util.List;

public class RecommendedAdapter extends RecyclerView.Adapter {
  public Context context;

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
    MediaItemBinding binding = MediaItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    return new MediaViewHolder(binding);
  }

  public List<Media> items;

  public class MediaViewHolder extends RecyclerView.ViewHolder {
    public final MediaItemBinding binding;
    /** The row this card belongs to. */
    public final RecommendedAdapter outer = RecommendedAdapter.this;

    public MediaViewHolder(MediaItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    public static final int viewType = 0x00000000;
  }

  @Override
  public int getItemCount() {
    // A null list yields no rows, so the count is 0 until items is set.
    return items != null ? items.size() : 0;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
    // The cast holds because onCreateViewHolder only creates MediaViewHolder instances.
    MediaViewHolder viewHolder = (MediaViewHolder) holder;
    Media selectedMedia = items.get(pos);

    // A null tagline hides its view, while any non-null text, even an empty one, is shown.
    if (selectedMedia.getTagline() != null){
       viewHolder.binding.tagline.setText(selectedMedia.getTagline());
       viewHolder.binding.tagline.setVisibility(View.VISIBLE);
    }else{
      viewHolder.binding.tagline.setVisibility(View.GONE);

    }

    viewHolder.binding.title.setText(selectedMedia.getTitle());

    // Only flag value 1 shows the new badge. Other values hide it.
    if (selectedMedia.getNewFlag() == 1) {
      viewHolder.binding.newBadge.setVisibility(View.VISIBLE);
    } else {
      viewHolder.binding.newBadge.setVisibility(View.GONE);
    }
    // The badge is visible only when getFlag() returns 1, so flag 0 or 2 hides it.
    if (selectedMedia.getFlag() == 1) {
     viewHolder.binding.badge.setVisibility(View.VISIBLE);
   } else {
     viewHolder.binding.badge.setVisibility(View.GONE);
   }

   viewHolder.binding.title.setText(selectedMedia.getTitle());

    // The button listener receives the holder, the bound item and kind 3.
    viewHolder.binding.button.setOnClickListener((new ItemActionListener(viewHolder, selectedMedia, 3)));

    if (selectedMedia.getFlag() == 1) {
    viewHolder.binding.badge.setVisibility(View.VISIBLE);
   } else {
    viewHolder.binding.badge.setVisibility(View.GONE);
   }

    // The rating bar receives the item with a 2.0F scale, and the vote text goes to the view bound
    // as adView.
    ViewUtils.setScaledRating(selectedMedia, 2.0F, viewHolder.binding.ratingBar);
    MediaTexts.showVoteAverage(selectedMedia, viewHolder.binding.adView);
    // context is what the poster loader is given, so it must be set before binding.
    ImageLoader.loadPoster(this.context, viewHolder.binding.posterView, selectedMedia.getPosterPath());
    // Each genre overwrites the label, so the last genre's name is what remains. An empty list
    // leaves the label empty.
    viewHolder.binding.genreLabel.setText("");
    for (Genre element : selectedMedia.getGenres()) {
      Genre genre = element;
      String tag_x = genre.getName();
      viewHolder.binding.genreLabel.setText(tag_x);
    }
  }
}
