package app.ui.handlers;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.listeners.ActionClickListener3;

import app.util.ViewUtils;

import com.dordalia.R;
import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.genres.Genre;

import app.databinding.MediaItemBinding;

import app.util.ImageLoader;
import app.util.MediaTexts;

import java.util.List;
import settings.SettingsProvider;
import java.util.Locale;

/**
 * Grid adapter for Media rows. `medias` may be null; it is then counted as zero rows, so binding
 * is never called.
 */
public class MediaAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<Media> medias;
    /** The settings the pre-roll page reads its address from, whether the page has loaded, and its countdown. */
    public SettingsProvider settings;
    public boolean loading;
    public CountDownTimer timer;

  @Override
  public int getItemCount() {
    List<Media> list = medias;
      if (list != null) {
        return list.size();
      } else {
        return 0;
      }
  }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      MediaViewHolder holder = (MediaViewHolder) viewHolder;
      // The default locale is the same for every row, so the RTL label background needs no reset
      // on rebinding.
      if (ImageLoader.isRtl(Locale.getDefault())) {
        holder.binding.genreLabel.setBackgroundResource(R.drawable.bg_label_rtl);
      }
      Media snap = medias.get(position);
      // A null subtitle hides the text view instead of showing empty text.
      if (snap.getSubtitle() != null) {
        holder.binding.subtitleText.setText(snap.getSubtitle());
        holder.binding.subtitleText.setVisibility(View.VISIBLE);
      }else {
        holder.binding.subtitleText.setVisibility(View.GONE);
      }
      if (snap.getBadgeFlag() == 1) {
        holder.binding.badgeView.setVisibility(View.VISIBLE);
      }else {
        holder.binding.badgeView.setVisibility(View.GONE);
      }
      if(snap.getStatusFlag() == 1) {
        holder.binding.statusView.setVisibility(View.VISIBLE);
      }else {
        holder.binding.statusView.setVisibility(View.GONE);
      }
      holder.binding.titleText.setText(snap.getTitle());
      holder.binding.itemContainer.setOnLongClickListener(new AdHost2(holder, snap, 1));
      holder.binding.itemContainer.setOnClickListener(new ActionClickListener3(holder, snap, 4));
        if(snap.getStatusFlag() == 1) {
          holder.binding.statusView.setVisibility(View.VISIBLE);
        }else {
          holder.binding.statusView.setVisibility(View.GONE);
        }

        /* Set Rating */
        ViewUtils.setScaledRating(snap, 2.0F, holder.binding.ratingBar);
        MediaTexts.showVoteAverage(snap, holder.binding.infoLabel);
// Set Image
      ImageLoader.loadImage(context, holder.binding.posterImage, snap.getPosterPath());
      // Set Genre
      holder.binding.genreLabel.setText("");
      for(Genre genre : snap.getGenres()) {
        holder.binding.genreLabel.setText(genre.getName());
      }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // attachToParent is false because RecyclerView adds the item view itself.
      MediaItemBinding binding = MediaItemBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);

      return new MediaViewHolder(binding);
    }

    /**
     * A card of the home featured carousel (DetailScreen) as the featured handlers reach it under
     * this adapter's name; its carousel is both adapter and outer.
     */
    public static class MediaDetailsHost extends DetailScreen.FeaturedHolder {
        public static final int ID = 0;
        public final DetailScreen adapter;

        public MediaDetailsHost(DetailScreen screen, MediaItemBinding binding) {
            screen.super(binding);
            this.adapter = screen;
        }

        /** Plays the title from the picked quality with the video link at index; the label is not used. */
        public static void applyQuality(MediaDetailsHost host, Media media, String url, String label, int index) {
            ImageLoader.playMediaLink(host.adapter.context, url, media, media.getVideos().get(index));
        }

        /** The card's quality sheet as its buttons reach it. */
        public class QualityChoiceHolder {
            public final MediaDetailsHost host = MediaDetailsHost.this;
        }

        /** The card's player request as its launch buttons reach it. */
        public class MediaItemContext {
            public final MediaDetailsHost host = MediaDetailsHost.this;
        }
    }

    public class MediaViewHolder extends RecyclerView.ViewHolder {

        public final MediaItemBinding binding;
        public static final int viewType = 0;
        public final MediaAdapter adapter = MediaAdapter.this;

        public MediaViewHolder(MediaItemBinding binding){
            super(binding.getRoot());
            this.binding = binding;
        }

        /** Opens the details screen of the card's title once its pre-roll page is done. */
        public void loadMedia(Media media) {
            MediaRowAdapter.openDetails(context, media);
        }
    }

}
