/*
 * Routes a tap on a list item or details screen to one of several actions, chosen by the integer
 * kind given at construction. Most branches build an explicit intent that carries the payload as
 * an extra and start another screen from the holder's context. Two branches start playback after
 * an optional mobile-data check, and two open a bottom-anchored removal confirmation dialog wired
 * to other listeners. Two more start RxJava requests whose results go to separate observers. The
 * target and payload fields are untyped, so each kind must be paired with the holder and payload
 * types its branch casts to.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dordalia.R;
import com.dordalia.data.local.entity.Media;
import com.dordalia.data.local.entity.Series;
import com.dordalia.data.model.credits.Cast;
import com.dordalia.data.model.featureds.Featured;
import com.dordalia.ui.animes.AnimeDetailsActivity;
import com.dordalia.ui.casts.CastDetailsActivity;
import com.dordalia.ui.seriedetails.SerieDetailsActivity;
import com.dordalia.ui.settings.SettingsActivity;
import com.dordalia.ui.streaming.StreamingetailsActivity;

import java.util.Objects;

import ad.StreamingAdapter;
import ads.EpisodeAdapter;
import app.util.ImageLoader;
import util.MessageHelper;
import app.tools.NetworkHelper;
import app.home.DismissDialogClickListener;
import app.ui.handlers.DetailScreen;
import app.ui.handlers.RecommendedAdapter;
import app.ui.handlers.MovieNavigation;
import app.ui.handlers.SerieNavigation;
import app.ui.handlers.TrailerLaunchObserver;
import app.ui.adapters.CastAdapter;
import app.ui.watchlist.FavoriteAdapter;
import app.ui.watchlist.MovieAdapter;
import app.ui.watchlist.SeriesAdapter;
import app.ui.watchlist.WatchlistObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class ItemActionListener implements View.OnClickListener {
    /**
     * Branch selector for onClick: values 0 to 11 each have a branch, and any other value opens
     * the streaming details screen.
     */
    public final int kind;
    public final Object target;
    /**
     * A Media, Series, Cast, Featured or Dialog, depending on kind.
     */
    public final Object payload;

    public ItemActionListener(final Object target, final Object payload, final int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            default: {
                final StreamingAdapter.StreamingHolder holder = (StreamingAdapter.StreamingHolder) this.target;
                final Media media = (Media) this.payload;
                final int viewType = StreamingAdapter.StreamingHolder.VIEW_TYPE;
                Objects.requireNonNull(holder);
                // Explicit intent to a details screen with the Media under the "movie" key; kinds
                // 3, 4 and 5 repeat this pattern for other screens.
                final Intent intent = new Intent(holder.outer.context, StreamingetailsActivity.class);
                intent.putExtra("movie", media);
                holder.outer.context.startActivity(intent);
                return;
            }
            case 0: {
                final AnimeDetailsActivity animeDetailsActivity = (AnimeDetailsActivity) this.target;
                final Media movie = (Media) this.payload;
                final int requestCode = AnimeDetailsActivity.REQUEST_CODE;
                Objects.requireNonNull(animeDetailsActivity);
                final String serverName = movie.getServerName();
                final String movieUrl = movie.getMovieUrl();
                final String movieName = movie.getMovieName();
                final String moviePoster = movie.getMoviePoster();
                // When the "wifi_check" preference is on (false if never set) and the device is on
                // mobile data, a warning is shown and playback is skipped. Otherwise the four
                // values read above go to launchMedia.
                if (animeDetailsActivity.sharedPreferences.getBoolean("wifi_check", false) && NetworkHelper.isOnMobileData(animeDetailsActivity)) {
                    MessageHelper.showWifiWarning(animeDetailsActivity);
                    return;
                }
                ImageLoader.launchMedia(animeDetailsActivity, serverName, movieUrl, movieName, animeDetailsActivity.settingsManager, moviePoster);
                return;
            }
            case 3: {
                final RecommendedAdapter.MediaViewHolder holder2 = (RecommendedAdapter.MediaViewHolder) this.target;
                final Media media = (Media) this.payload;
                final int viewType2 = RecommendedAdapter.MediaViewHolder.viewType;
                Objects.requireNonNull(holder2);
                final Intent intent = new Intent(holder2.outer.context, SerieDetailsActivity.class);
                intent.putExtra("movie", media);
                holder2.outer.context.startActivity(intent);
                return;
            }
            case 5: {
                final MovieNavigation.MovieNavigator holder3 = (MovieNavigation.MovieNavigator) this.target;
                final Media media = (Media) this.payload;
                final int viewType = MovieNavigation.MovieNavigator.VIEW_TYPE;
                Objects.requireNonNull(holder3);
                final Intent intent = new Intent(holder3.outer.context, AnimeDetailsActivity.class);
                intent.putExtra("movie", media);
                holder3.outer.context.startActivity(intent);
                return;
            }
            case 7: {
                final FavoriteAdapter.FavoriteHolder holder4 = (FavoriteAdapter.FavoriteHolder) this.target;
                final Media media2 = (Media) this.payload;
                final int viewType3 = FavoriteAdapter.FavoriteHolder.VIEW_TYPE;
                Objects.requireNonNull(holder4);
                // Builds the removal confirmation dialog by hand. It has no title bar (feature 1)
                // and a transparent background (color 0), so the layout's own shape shows. It is
                // not cancelable by back or by an outside touch, so only the wired buttons close
                // it.
                final Dialog dialog = new Dialog(holder4.outer.context);
                dialog.requestWindowFeature(1);
                dialog.setContentView(R.layout.dialog_remove_movie_from_history);
                dialog.setCancelable(false);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                // Copies the window's current attributes first so that only gravity and size
                // change: 80 is Gravity.BOTTOM, and -1 is MATCH_PARENT for both width and height.
                layoutParams.copyFrom(dialog.getWindow().getAttributes());
                layoutParams.gravity = 80;
                layoutParams.width = -1;
                layoutParams.height = -1;
                final TextView textView = dialog.findViewById(R.id.movietitle);
                final TextView textView2 = dialog.findViewById(R.id.text_overview_label);
                textView.setText(media2.getTitle());
                // The message is the confirm text, a space, the title, then the "from history"
                // text with no space before it; for a title "Dune" it reads "<confirm> Dune<from
                // history>".
                textView2.setText(holder4.outer.context.getString(R.string.are_you_sure_to_delete_from_your_watching_history) + " " + media2.getTitle() + holder4.outer.context.getString(R.string.from_history));
                // The delete view passes the holder, this media and this dialog to
                // PlayerAdOnClickListener with kind 1; cancel and close get dismiss listeners with
                // their own kinds.
                dialog.findViewById(R.id.view_delete_from_history).setOnClickListener(new PlayerAdOnClickListener(holder4, media2, dialog, 1));
                dialog.findViewById(R.id.text_view_cancel).setOnClickListener(new DialogDismissClickListener2(dialog, 8));
                dialog.show();
                dialog.getWindow().setAttributes(layoutParams);
                // The close button is wired after the first show; the dialog is then shown again
                // and the same params applied again.
                dialog.findViewById(R.id.bt_close).setOnClickListener(new DismissDialogClickListener(dialog, 3));
                dialog.show();
                dialog.getWindow().setAttributes(layoutParams);
                return;
            }
            case 8: {
                final MovieAdapter.MovieViewHolder holder5 = (MovieAdapter.MovieViewHolder) this.target;
                final Media media3 = (Media) this.payload;
                // Removes the item by media id for the current user's id. The call runs on the io
                // scheduler, and WatchlistObserver receives its result on the main thread, where
                // it can touch views. This branch shows no confirmation, so one tap starts the
                // removal.
                holder5.outer.posterLoader.removeItem(media3.getId(), holder5.outer.detailRepo.getUserInfo().id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new WatchlistObserver(holder5));
                return;
            }
            case 9: {
                final SeriesAdapter.SeriesViewHolder holder6 = (SeriesAdapter.SeriesViewHolder) this.target;
                final Series series = (Series) this.payload;
                final int viewType = SeriesAdapter.SeriesViewHolder.VIEW_TYPE;
                Objects.requireNonNull(holder6);
                // Same dialog as kind 7 but for a Series: it uses the "from your lists" suffix and
                // PlayerAdOnClickListener kind 2, and cancel and close use kinds 10 and 4.
                final Dialog dialog = new Dialog(holder6.outer.context);
                dialog.requestWindowFeature(1);
                dialog.setContentView(R.layout.dialog_remove_movie_from_history);
                dialog.setCancelable(false);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                final WindowManager.LayoutParams layoutParams2 = new WindowManager.LayoutParams();
                layoutParams2.copyFrom(dialog.getWindow().getAttributes());
                layoutParams2.gravity = 80;
                layoutParams2.width = -1;
                layoutParams2.height = -1;
                final TextView textView3 = dialog.findViewById(R.id.movietitle);
                final TextView textView4 = dialog.findViewById(R.id.text_overview_label);
                textView3.setText(series.getTitle());
                textView4.setText(holder6.outer.context.getString(R.string.are_you_sure_to_delete_from_your_watching_history) + " " + series.getTitle() + holder6.outer.context.getString(R.string.from_your_lists));
                dialog.findViewById(R.id.view_delete_from_history).setOnClickListener(new PlayerAdOnClickListener(holder6, series, dialog, 2));
                dialog.findViewById(R.id.text_view_cancel).setOnClickListener(new DialogDismissClickListener2(dialog, 10));
                dialog.show();
                dialog.getWindow().setAttributes(layoutParams2);
                dialog.findViewById(R.id.bt_close).setOnClickListener(new DismissDialogClickListener(dialog, 4));
                dialog.show();
                dialog.getWindow().setAttributes(layoutParams2);
                return;
            }
            case 10: {
                final EpisodeAdapter.MediaViewHolder holder7 = (EpisodeAdapter.MediaViewHolder) this.target;
                // Here the payload is the open Dialog, closed after the settings screen is
                // started.
                final Dialog episodeDialog = (Dialog) this.payload;
                holder7.outer.context.startActivity(new Intent(holder7.outer.context, SettingsActivity.class));
                episodeDialog.dismiss();
                return;
            }
            case 11: {
                final SerieDetailsActivity serieDetailsActivity = (SerieDetailsActivity) this.target;
                final Media movie2 = (Media) this.payload;
                final int requestCode2 = SerieDetailsActivity.REQUEST_CODE;
                Objects.requireNonNull(serieDetailsActivity);
                final String serverName2 = movie2.getServerName();
                final String movieUrl2 = movie2.getMovieUrl();
                final String movieName2 = movie2.getMovieName();
                final String moviePoster2 = movie2.getMoviePoster();
                // Same mobile-data gate and launch as kind 0, reading the preferences and settings
                // of the series details screen.
                if (serieDetailsActivity.sharedPreferences.getBoolean("wifi_check", false) && NetworkHelper.isOnMobileData(serieDetailsActivity)) {
                    MessageHelper.showWifiWarning(serieDetailsActivity);
                    return;
                }
                ImageLoader.launchMedia(serieDetailsActivity, serverName2, movieUrl2, movieName2, serieDetailsActivity.settingsManager, moviePoster2);
                return;
            }
            case 4: {
                final SerieNavigation.SerieHolder holder8 = (SerieNavigation.SerieHolder) this.target;
                final Media media = (Media) this.payload;
                final int viewType = SerieNavigation.SerieHolder.VIEW_TYPE;
                Objects.requireNonNull(holder8);
                final Intent intent = new Intent(holder8.outer.context, SerieDetailsActivity.class);
                intent.putExtra("movie", media);
                holder8.outer.context.startActivity(intent);
                return;
            }
            case 2: {
                final DetailScreen.FeaturedHolder holder9 = (DetailScreen.FeaturedHolder) this.target;
                final Featured featured = (Featured) this.payload;
                // The featured id is turned into a string for the detail request. cache() runs the
                // upstream once and replays its result to any later subscriber.
                // TrailerLaunchObserver receives the result on the main thread.
                holder9.outer.mediaRepository.getMediaDetail(String.valueOf(featured.getFeaturedId())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).cache().subscribe(new TrailerLaunchObserver(holder9));
                return;
            }
            case 6: {
                final CastAdapter.CastViewHolder holder10 = (CastAdapter.CastViewHolder) this.target;
                final Cast cast = (Cast) this.payload;
                final int viewType3 = CastAdapter.CastViewHolder.VIEW_TYPE;
                Objects.requireNonNull(holder10);
                final Intent intent = new Intent(holder10.outer.context, CastDetailsActivity.class);
                // The Cast goes under the "cast" key; kind 1 below does the same from another
                // adapter's context.
                intent.putExtra("cast", cast);
                holder10.outer.context.startActivity(intent);
                return;
            }
            case 1: {
                final app.observers.CastAdapter castAdapter = (app.observers.CastAdapter) this.target;
                final Cast cast = (Cast) this.payload;
                Objects.requireNonNull(castAdapter);
                final Intent intent = new Intent(castAdapter.context, CastDetailsActivity.class);
                intent.putExtra("cast", cast);
                castAdapter.context.startActivity(intent);
                return;
            }
        }
    }
}
