/*
 * Binds a list of Media entries to rows inflated from row_item_choosed, using data binding, for a
 * RecyclerView. The owner sets context and passes a new list to submitList, which rebinds
 * everything. Each bind fills the label, title, badge, poster and genre text. It also attaches
 * click and long-click listeners, and the media's type string picks which ones.
 */
package app.ui.handlers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.R;
import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.genres.Genre;
import app.util.ImageLoader;
import app.databinding.RowItemChoosedBinding;
import app.click.ActionClickListener;
import app.ui.listeners.ActionClickListener3;
import app.ui.listeners.ActionClickListener7;

import java.util.List;

public class MediaAdapter2 extends RecyclerView.Adapter {

   /**
    * Passed as is to ImageLoader for each poster; nothing in this class assigns it, so the owner
    * must set it before rows bind.
    */
   public Context context;

   public List<Media> medias;

    /** Shows the given titles in place of the current ones. */
    public void submitList(List<Media> list) {
        // The list reference is kept, not copied, so later changes the caller makes to it show up
        // on the next bind; notifyDataSetChanged rebinds every row because no diff is computed.
        medias = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before the first submitList.
        return (medias != null) ? medias.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        Media serie = medias.get(position);

        // Both branches set visibility because holders are recycled: a row that showed a label
        // earlier would keep showing it otherwise.
        if (serie.getLabel() != null) {
            viewHolder.binding.labelText.setText(serie.getLabel());
            viewHolder.binding.labelText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.binding.labelText.setVisibility(View.GONE);
        }

        // Movies read getTitle while series and anime read getName; each type gets its own
        // listener classes, with 0 passed to the long-click one and 1 or 2 to the click one.
        switch (serie.getType()){
            case "movie":
                viewHolder.binding.card.setOnLongClickListener(new MovieLongClickListener(viewHolder, serie, 0));
                viewHolder.binding.card.setOnClickListener(new ActionClickListener7(viewHolder, serie, 1));
                viewHolder.binding.title.setText(serie.getTitle());
                break;
            case "serie":
                viewHolder.binding.title.setText(serie.getName());
                viewHolder.binding.card.setOnLongClickListener(new AdHost2(viewHolder, serie, 0));
                viewHolder.binding.card.setOnClickListener(new ActionClickListener3(viewHolder, serie, 2));
                break;
            case "anime":

                viewHolder.binding.title.setText(serie.getName());
                viewHolder.binding.card.setOnLongClickListener(new MediaLongClickListener(viewHolder, serie, 0));
                viewHolder.binding.card.setOnClickListener(new ActionClickListener(viewHolder, serie, 2));
                break;
        }

        // Only a flag of exactly 1 shows the badge; 0 or any other value hides it.
        if (serie.getBadgeFlag() == 1){
            viewHolder.binding.badge.setVisibility(View.VISIBLE);
        }else{
            viewHolder.binding.badge.setVisibility(View.GONE);
        }

        ImageLoader.loadImage(context, viewHolder.binding.image, serie.getPosterPath());

        // Cleared first so a media with no genres shows nothing; each pass of the loop replaces
        // the text, so for genres [Action, Drama] the row ends showing Drama.
        viewHolder.binding.genreText.setText("");
        for (Genre genre : serie.getGenres()) {
            viewHolder.binding.genreText.setText(genre.getName());
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView adds the row itself.
        RowItemChoosedBinding inflate = DataBindingUtil.inflate(layoutInflater, R.layout.row_item_choosed, parent, false, null);
        return new ViewHolder(inflate);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public final RowItemChoosedBinding binding;
        public final MediaAdapter2 adapter = MediaAdapter2.this;
        public final MediaAdapter2 outer = MediaAdapter2.this;
        public static final int viewType = 0;

        public ViewHolder(RowItemChoosedBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

}
