/*
 * RecyclerView adapter for pinned media cards. It fills the title, name, highlight badge, status,
 * rating, vote text and poster, and picks click and long-click handlers by media category. Anime
 * and serie items show their name and may show the badge, while every other category shows the
 * original name and keeps the badge hidden. The media list and context are public fields set by
 * the owner.
 */
package app.ui.handlers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.click.MenuClickListener;
import app.ui.listeners.MediaClickListener;
import app.ui.listeners.SubscribeClickListener;
import app.util.ViewUtils;

import bindings.PinnedItemBinding;

import com.dordalia.R;
import com.dordalia.data.local.entity.Media;

import app.util.ImageLoader;
import app.util.MediaTexts;

import java.util.List;

public class PinnedMediaAdapter extends RecyclerView.Adapter {

    /**
     * A null list counts as empty in getItemCount.
     */
    public List<Media> media;

    public Context context;

    @Override
    public int getItemCount() {
        return media != null ? media.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        PinnedItemBinding binding = PinnedItemBinding.inflate(layoutInflater, parent, false);

        return new PinnedViewHolder(binding);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        PinnedViewHolder holder = (PinnedViewHolder) viewHolder;
        final Media item = media.get(position);
        // Visibility is set on both paths so that a recycled card never keeps a previous item's
        // title.
        if (item.getTitle() != null) {
            holder.binding.titleView.setVisibility(View.VISIBLE);
            holder.binding.titleView.setText(item.getTitle());
        } else {
            holder.binding.titleView.setVisibility(View.GONE);
        }

        // Reset to hidden on every bind before the category branches may show it, for the same
        // recycling reason.
        holder.binding.badgeView.setVisibility(View.GONE);

        // The category must not be null, or equals throws NullPointerException; matching is
        // case-sensitive, so Anime takes the last branch.
        if (item.getMediaCategory().equals("anime")) {

            holder.binding.nameView.setText(item.getName());

            // Only a highlight of exactly 1 shows the badge.
            if (item.getHighlight() == 1) {
                holder.binding.badgeView.setVisibility(View.VISIBLE);
            }

            holder.binding.cardView.setOnLongClickListener(new PinnedAnimeLongClickListener(holder, item));
            holder.binding.cardView.setOnClickListener(new MenuClickListener(holder, item, 4));

        } else if (item.getMediaCategory().equals("serie")) {

            holder.binding.nameView.setText(item.getName());

            if (item.getHighlight() == 1) {
                holder.binding.badgeView.setVisibility(View.VISIBLE);
            }

            holder.binding.cardView.setOnLongClickListener(new NameOrOverviewLongClickListener(holder, item, 1));
            holder.binding.cardView.setOnClickListener(new SubscribeClickListener(holder, item, 7));

        } else {
            // Any category other than anime or serie lands here; the badge stays hidden because
            // this branch never shows it.
            holder.binding.cardView.setOnLongClickListener(new MediaToastListener(holder, item, 2));
            holder.binding.cardView.setOnClickListener(new MediaClickListener(holder, item, 4));
            holder.binding.nameView.setText(item.getOriginalName());

        }

        // Media type 1 shows the status view and every other value hides it, independent of the
        // category.
        if (item.getMediaType() == 1) {
            holder.binding.statusView.setVisibility(View.VISIBLE);
        } else {
            holder.binding.statusView.setVisibility(View.GONE);
        }


        // Rating and vote text are set for every category after the branches.
        ViewUtils.setScaledRating(item, 2, holder.binding.ratingBar);


        MediaTexts.showVoteAverage(item, holder.binding.coverView);


        ImageLoader.loadPoster(context, holder.binding.posterView, item.getPosterPath());


    }


    public class PinnedViewHolder extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE = 0;

        public final PinnedItemBinding binding;

        /** The row this card belongs to. */

        public final PinnedMediaAdapter outer = PinnedMediaAdapter.this;


        public PinnedViewHolder(PinnedItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

        }

    }
}
