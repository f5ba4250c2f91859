/*
 * Routes taps from many screens through one listener. Type selects the branch, target is the
 * screen or row holder that owns a context, and item is the Media, Dialog, Snackbar or page the
 * tap concerns. Most branches start an activity, with detail screens receiving the Media under the
 * extra key "movie". Others play a trailer, build a cancel-subscription dialog, fetch streaming
 * details in the background, or choose between playing, showing an ad first and asking the user to
 * subscribe. A type outside 0 to 10 does nothing.
 */
package app.ui.listeners;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;

import com.dordalia.R;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.animes.AnimeDetailsActivity;
import com.dordalia.ui.login.LoginActivity;
import com.dordalia.ui.moviedetails.MovieDetailsActivity;
import com.dordalia.ui.seriedetails.SerieDetailsActivity;
import com.dordalia.ui.settings.SettingsActivity;
import com.dordalia.ui.streaming.StreamingetailsActivity;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import java.util.Objects;

import app.observers.FilmographieAdapter;
import app.media.paging.MediaPage;
import app.util.ImageLoader;
import util.MessageHelper;
import app.tools.NetworkHelper;
import app.ui.handlers.MediaHandler;
import app.ui.handlers.PinnedMediaAdapter;
import app.ui.watchlist.SeriesAdapter;
import app.ui.watchlist.StreamingDetailsObserver;
import app.ui.watchlist.StreamingMediaAdapter;

public final class MediaClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final Object item;

    public MediaClickListener(Object obj, Object obj2, int i) {
        this.type = i;
        this.target = obj;
        this.item = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Type code used by case 2. It starts at 0 so that the anime label, which leaves it
        // untouched, maps to the anime screen.
        int i = 0;
        switch (this.type) {
            case 5:
                MovieDetailsActivity movieDetailsActivity = (MovieDetailsActivity) this.target;
                Media media = (Media) this.item;
                int movieDetailsFlag = MovieDetailsActivity.DEFAULT_FLAG;
                Objects.requireNonNull(movieDetailsActivity);
                // With no trailer URL, only a toast appears.
                if (media.getTrailerUrl() == null) {
                    ImageLoader.showToast(movieDetailsActivity.getApplicationContext(), movieDetailsActivity.getString(R.string.trailer_not_found));
                    return;
                } else {
                    String trailerUrl = media.getTrailerUrl();
                    String title = media.getTitle();
                    String backdropPath = media.getBackdropPath();
                    String trailerSource = media.getTrailerSource();
                    // When the wifi_check preference is on (default false) and the connection is
                    // mobile, a warning replaces playback.
                    if (movieDetailsActivity.preferences.getBoolean("wifi_check", false) && NetworkHelper.isMobileConnection(movieDetailsActivity)) {
                        MessageHelper.showWifiWarning(movieDetailsActivity);
                        return;
                    } else {
                        ImageLoader.playTrailer(movieDetailsActivity, trailerUrl, title, backdropPath, movieDetailsActivity.appSettings, trailerSource);
                        return;
                    }
                }
            case 0:
                Activity animeDetailsActivity = (AnimeDetailsActivity) this.target;
                BaseTransientBottomBar snackbar = (Snackbar) this.item;
                int animeDetailsFlag = AnimeDetailsActivity.DEFAULT_FLAG;
                Objects.requireNonNull(animeDetailsActivity);
                // Login prompt: the snackbar is closed, the login screen is opened, and this
                // activity is finished so Back does not return to it.
                snackbar.dismiss();
                animeDetailsActivity.startActivity(new Intent(animeDetailsActivity, LoginActivity.class));
                animeDetailsActivity.finish();
                return;
            case 2:
                MediaHandler mediaHandler = (MediaHandler) this.target;
                Media media2 = (Media) this.item;
                Objects.requireNonNull(mediaHandler);
                String mediaType = media2.getType();
                // A null type throws NullPointerException here, as the string switch would.
                Objects.requireNonNull(mediaType);
                // Maps the label to a code: movie is 1, serie is 2, anime stays 0, and anything
                // else is -1, which the second switch ignores.
                switch (mediaType) {
                    case "movie":
                        i = 1;
                        break;
                    case "serie":
                        i = 2;
                        break;
                    case "anime":
                        break;
                    default:
                        i = -1;
                        break;
                }
                switch (i) {
                    case 1:
                        Intent intent = new Intent(mediaHandler.context, MovieDetailsActivity.class);
                        intent.putExtra("movie", media2);
                        mediaHandler.context.startActivity(intent);
                        return;
                    case 2:
                        Intent intent2 = new Intent(mediaHandler.context, SerieDetailsActivity.class);
                        intent2.putExtra("movie", media2);
                        mediaHandler.context.startActivity(intent2);
                        return;
                    case 0:
                        Intent intent3 = new Intent(mediaHandler.context, AnimeDetailsActivity.class);
                        intent3.putExtra("movie", media2);
                        mediaHandler.context.startActivity(intent3);
                        return;
                    default:
                        return;
                }
            case 3:
                SeriesAdapter.SeriesViewHolder mediaViewHolder = (SeriesAdapter.SeriesViewHolder) this.target;
                Media media3 = (Media) this.item;
                int seriesViewType = SeriesAdapter.SeriesViewHolder.VIEW_TYPE;
                Objects.requireNonNull(mediaViewHolder);
                // Series rows always open the series screen, whatever the media's type.
                Intent intent4 = new Intent(mediaViewHolder.outer.context, SerieDetailsActivity.class);
                intent4.putExtra("movie", media3);
                mediaViewHolder.outer.context.startActivity(intent4);
                return;
            case 4:
                PinnedMediaAdapter.PinnedViewHolder pinnedViewHolder = (PinnedMediaAdapter.PinnedViewHolder) this.target;
                Media media4 = (Media) this.item;
                int pinnedViewType = PinnedMediaAdapter.PinnedViewHolder.VIEW_TYPE;
                Objects.requireNonNull(pinnedViewHolder);
                // Pinned rows always open the movie screen.
                Intent intent5 = new Intent(pinnedViewHolder.outer.context, MovieDetailsActivity.class);
                intent5.putExtra("movie", media4);
                pinnedViewHolder.outer.context.startActivity(intent5);
                return;
            case 1:
                FilmographieAdapter.FilmographieViewHolder filmographieViewHolder = (FilmographieAdapter.FilmographieViewHolder) this.target;
                Media media5 = (Media) this.item;
                int filmographieItemType = FilmographieAdapter.FilmographieViewHolder.ITEM_TYPE;
                Objects.requireNonNull(filmographieViewHolder);
                // serie and anime get their own screens; every other type, including movie, opens
                // the movie screen. A null type throws NullPointerException at equals.
                if (media5.getType().equals("serie")) {
                    Intent intent6 = new Intent(filmographieViewHolder.outer.context, SerieDetailsActivity.class);
                    intent6.putExtra("movie", media5);
                    filmographieViewHolder.outer.context.startActivity(intent6);
                    return;
                } else if (media5.getType().equals("anime")) {
                    Intent intent7 = new Intent(filmographieViewHolder.outer.context, AnimeDetailsActivity.class);
                    intent7.putExtra("movie", media5);
                    filmographieViewHolder.outer.context.startActivity(intent7);
                    return;
                } else {
                    Intent intent8 = new Intent(filmographieViewHolder.outer.context, MovieDetailsActivity.class);
                    intent8.putExtra("movie", media5);
                    filmographieViewHolder.outer.context.startActivity(intent8);
                    return;
                }
            case 6:
                StreamingMediaAdapter.StreamingMediaViewHolder streamingMediaViewHolder = (StreamingMediaAdapter.StreamingMediaViewHolder) this.target;
                Media media6 = (Media) this.item;
                // Details are fetched by id with the configured API key on Schedulers.io and
                // delivered on the main thread to a StreamingDetailsObserver bound to this row.
                // The listener returns at once, before any result arrives.
                streamingMediaViewHolder.outer.posterLoader.getMediaDetails(media6.getId(), streamingMediaViewHolder.outer.streamRepo.getSettings().apiKey).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new StreamingDetailsObserver(streamingMediaViewHolder));
                return;
            case 7:
                ads.MediaAdapter.MediaViewHolder adsMediaViewHolder = (ads.MediaAdapter.MediaViewHolder) this.target;
                Dialog dialog = (Dialog) this.item;
                // Opens settings, then dismisses the dialog passed as item.
                adsMediaViewHolder.outer.context.startActivity(new Intent(adsMediaViewHolder.outer.context, SettingsActivity.class));
                dialog.dismiss();
                return;
            case 8:
                SettingsActivity settingsActivity = (SettingsActivity) this.target;
                MediaPage mediaPage = (MediaPage) this.item;
                int settingsFlag = SettingsActivity.DEFAULT_FLAG;
                Objects.requireNonNull(settingsActivity);
                Dialog dialog2 = new Dialog(settingsActivity);
                // Feature 1 is Window.FEATURE_NO_TITLE. The transparent ColorDrawable removes the
                // window's default background.
                dialog2.requestWindowFeature(1);
                dialog2.setContentView(R.layout.dialog_confirm_cancel_subscription);
                dialog2.setCancelable(true);
                dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(dialog2.getWindow().getAttributes());
                // -2 is WRAP_CONTENT for both sides. These params are applied only after show().
                layoutParams.width = -2;
                layoutParams.height = -2;
                // The confirm button hands the activity, page and dialog to an
                // ActionClickListener4 of type 3; the close button uses a CloseClickListener of
                // type 15.
                dialog2.findViewById(R.id.bt_getcode).setOnClickListener(new ActionClickListener4(settingsActivity, mediaPage, dialog2, 3));
                dialog2.findViewById(R.id.bt_close).setOnClickListener(new CloseClickListener(dialog2, 15));
                dialog2.show();
                dialog2.getWindow().setAttributes(layoutParams);
                return;
            case 9:
                StreamingetailsActivity streamingetailsActivity = (StreamingetailsActivity) this.target;
                Media media7 = (Media) this.item;
                // The checks run in this order. Mobile data with wifi_check on shows a warning.
                // Premium media for a premium user prepares the ad manager, then plays. Ads
                // enabled, non-premium media and a free user start with an ad. Ads off with free
                // media plays. A premium user on free media plays. Anything else, such as premium
                // media for a free user, opens the subscribe dialog. For example, ads 1, media
                // premium 0 and user premium 0 reach startStreamWithAd.
                if (!streamingetailsActivity.preferences.getBoolean("wifi_check", false) || !NetworkHelper.isMobileConnection(streamingetailsActivity)) {
                    if (media7.getPremium() != 1 || streamingetailsActivity.adManager.getAuth().getPremium().intValue() != 1) {
                        if (streamingetailsActivity.settings.getSettings().getAdsEnabled() != 1 || media7.getPremium() == 1 || streamingetailsActivity.adManager.getAuth().getPremium().intValue() != 0) {
                            if (streamingetailsActivity.settings.getSettings().getAdsEnabled() != 0 || media7.getPremium() != 0) {
                                if (streamingetailsActivity.adManager.getAuth().getPremium().intValue() != 1 || media7.getPremium() != 0) {
                                    MessageHelper.showSubscribeDialog(streamingetailsActivity);
                                    return;
                                } else {
                                    streamingetailsActivity.playMedia(media7);
                                    return;
                                }
                            } else {
                                streamingetailsActivity.playMedia(media7);
                                return;
                            }
                        } else {
                            streamingetailsActivity.startStreamWithAd(media7);
                            return;
                        }
                    } else {
                        // prepare runs before playback only on this branch.
                        streamingetailsActivity.adManager.prepare();
                        streamingetailsActivity.playMedia(media7);
                        return;
                    }
                } else {
                    MessageHelper.showWifiWarning(streamingetailsActivity);
                    return;
                }
            case 10:
                Activity streamingetailsActivity2 = (StreamingetailsActivity) this.target;
                Dialog dialog3 = (Dialog) this.item;
                int streamingFlag = StreamingetailsActivity.DEFAULT_INDEX;
                Objects.requireNonNull(streamingetailsActivity2);
                // Same as case 7, but the activity itself is the context.
                streamingetailsActivity2.startActivity(new Intent(streamingetailsActivity2, SettingsActivity.class));
                dialog3.dismiss();
                return;
        }
    }
}
