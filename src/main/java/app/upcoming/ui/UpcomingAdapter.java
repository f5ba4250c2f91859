/*
 * Binds a list of upcoming titles to card views. Each row loads its poster through Glide, shows
 * the title and a reformatted release date, and gets a CloseClickListener for taps. The items list
 * is public and assigned from outside. When it is null the adapter reports zero rows, so no bind
 * happens.
 */
package app.upcoming.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.dordalia.R;
import com.dordalia.data.model.upcoming.Upcoming;

import app.util.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.databinding.ItemUpcomingBinding;


import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;

import app.ui.listeners.CloseClickListener;

import settings.SettingsProvider;
import timber.log.Timber;

public class UpcomingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null counts as an empty list in getItemCount.
     */
    public List<Upcoming> items;
    public SettingsProvider injector;

    @Override
    public int getItemCount() {
        List<Upcoming> list = this.items;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        UpcomingViewHolder upcomingViewHolder = (UpcomingViewHolder) viewHolder;
        // Positions come from getItemCount, so items is non-null whenever a bind happens.
        Upcoming upcoming = this.items.get(i);
        // Only right-to-left locales swap the label background to its mirrored drawable.
        if (ImageLoader.isRtl(Locale.getDefault())) {
            upcomingViewHolder.binding.label.setBackgroundResource(R.drawable.bg_label_rtl);
        }
        Context context = upcomingViewHolder.binding.image.getContext();
        // The image is decoded as a bitmap and center-cropped into the card. DiskCacheStrategy.ALL
        // keeps both the downloaded data and the transformed result on disk, and the bitmap fades
        // in over the placeholder.
        Glide.with(context).asBitmap().load(upcoming.getImage()).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).transition(BitmapTransitionOptions.withCrossFade()).into(upcomingViewHolder.binding.image);
        upcomingViewHolder.binding.title.setText(upcoming.getTitle());
        String str = "";
        // A null, empty or whitespace-only date clears the text, so a recycled row does not show
        // the previous item's date.
        if (upcoming.getReleaseDate() == null || upcoming.getReleaseDate().trim().isEmpty()) {
            upcomingViewHolder.binding.date.setText(str);
        } else {
            // The parser reads the stored yyyy-MM-dd form and the formatter writes yyyy.MM.dd.
            // Only the separators change, and the text becomes "Coming " followed by that value.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy.MM.dd");
            try {
                // If the start of the string cannot be parsed, ParseException clears the date.
                // Because the default SimpleDateFormat is lenient, out-of-range parts roll over
                // instead of failing.
                upcomingViewHolder.binding.date.setText("Coming " + simpleDateFormat2.format(simpleDateFormat.parse(upcoming.getReleaseDate())));
            } catch (ParseException e) {
                Object[] objArr = {Arrays.toString(e.getStackTrace())};
                Timber.d("%s", objArr);
                upcomingViewHolder.binding.date.setText(str);
            }
        }
        upcomingViewHolder.binding.itemLayout.setOnClickListener(new CloseClickListener(upcomingViewHolder, upcoming, context, 3));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        // attachToParent is false because RecyclerView adds the item view to itself.
        ItemUpcomingBinding itemUpcomingBinding = ItemUpcomingBinding.inflate(layoutInflater, viewGroup, false);
        return new UpcomingViewHolder(itemUpcomingBinding);
    }

    public class UpcomingViewHolder extends RecyclerView.ViewHolder {
        public static final int defaultCode = 0;
        public final ItemUpcomingBinding binding;

        public UpcomingViewHolder(ItemUpcomingBinding itemUpcomingBinding) {
            super(itemUpcomingBinding.getRoot());
            this.binding = itemUpcomingBinding;
        }
    }
}
