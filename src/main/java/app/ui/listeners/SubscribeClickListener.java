package app.ui.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dordalia.R;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.animes.AnimeDetailsActivity;
import com.dordalia.ui.moviedetails.MovieDetailsActivity;
import com.dordalia.ui.seriedetails.SerieDetailsActivity;
import com.dordalia.ui.settings.SettingsActivity;
import com.dordalia.ui.streaming.StreamingetailsActivity;

import ads.MediaAdapter;
import ads.MediaObserver;
import app.tools.NetworkHelper;
import app.ui.handlers.PinnedMediaAdapter;
import app.ui.watchlist.FavouriteAdapter;
import app.util.ImageLoader;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import util.MessageHelper;

/**
 * Shared click listener; kind picks the action and the types target and payload must have:
 * 0 the anime screen's trailer (AnimeDetailsActivity, Media), 7 a pinned series card opens the
 * series screen (PinnedViewHolder, Media), 9 "go pro" in the movie screen's subscribe dialog
 * (MovieDetailsActivity, Dialog), 11 a favourite opens the movie screen (FavouriteViewHolder,
 * Media), 12 a media row looks the title up again and plays or gates it (MediaViewHolder, Media),
 * 13 the live channel screen's play button (StreamingetailsActivity, Media).
 */
public final class SubscribeClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public SubscribeClickListener(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                AnimeDetailsActivity activity = (AnimeDetailsActivity) target;
                Media media = (Media) payload;
                // Same rules as the movie screen's trailer: no URL only shows a toast, and the
                // wifi-only preference on mobile data shows a warning instead of playing.
                if (media.getTrailerUrl() == null) {
                    ImageLoader.showToast(activity.getApplicationContext(), activity.getString(R.string.trailer_not_found));
                } else if (activity.preferences.getBoolean("wifi_check", false) && NetworkHelper.isMobileConnection(activity)) {
                    MessageHelper.showWifiWarning(activity);
                } else {
                    ImageLoader.playTrailer(activity, media.getTrailerUrl(), media.getName(), media.getBackdropPath(), activity.settings, media.getTrailerSource());
                }
                return;
            }
            case 7: {
                PinnedMediaAdapter.PinnedViewHolder holder = (PinnedMediaAdapter.PinnedViewHolder) target;
                Intent intent = new Intent(holder.outer.context, SerieDetailsActivity.class);
                intent.putExtra("movie", (Media) payload);
                holder.outer.context.startActivity(intent);
                return;
            }
            case 9: {
                MovieDetailsActivity activity = (MovieDetailsActivity) target;
                Dialog dialog = (Dialog) payload;
                activity.startActivity(new Intent(activity, SettingsActivity.class));
                dialog.dismiss();
                return;
            }
            case 11: {
                FavouriteAdapter.FavouriteViewHolder holder = (FavouriteAdapter.FavouriteViewHolder) target;
                Context context = holder.itemView.getContext();
                // A serie's card opens the serie's screen, any other the movie's.
                Intent intent = new Intent(context, "serie".equals(((Media) payload).getType()) ? SerieDetailsActivity.class : MovieDetailsActivity.class);
                intent.putExtra("movie", (Media) payload);
                context.startActivity(intent);
                return;
            }
            case 12: {
                MediaAdapter.MediaViewHolder holder = (MediaAdapter.MediaViewHolder) target;
                Media media = (Media) payload;
                holder.adapter.appController.fetchMedia(holder.adapter.settings.getSettings().getApiKey(), media.getId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MediaObserver(holder));
                return;
            }
            default:
                ((StreamingetailsActivity) target).handlePlay((Media) payload);
        }
    }
}
