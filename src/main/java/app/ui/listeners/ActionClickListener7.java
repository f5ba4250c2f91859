/*
 * Handles one view click by running one of thirteen behaviours, chosen by an integer kind fixed at
 * construction. The target and media fields are untyped and are cast inside each branch to what
 * that branch expects. Most branches open a details screen for a Media item. Others show bottom
 * dialogs for reporting or removing history, share a title as text, choose a stream quality and
 * start playback, toggle a series in a watchlist, or open settings. Most reactive calls subscribe
 * on the io scheduler, and those with an observer observe on the Android main thread so the
 * observer can update views.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordalia.R;
import com.dordalia.data.local.entity.Media;
import com.dordalia.data.local.entity.Series;
import com.dordalia.data.model.featureds.Featured;
import com.dordalia.ui.animes.AnimeDetailsActivity;
import com.dordalia.ui.moviedetails.MovieDetailsActivity;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.dordalia.ui.player.activities.EmbedActivity;
import com.dordalia.ui.seriedetails.SerieDetailsActivity;
import com.dordalia.ui.settings.SettingsActivity;
import com.dordalia.ui.streaming.StreamingetailsActivity;
import com.dordalia.ui.viewmodels.SerieDetailViewModel;

import java.util.Objects;

import ads.MediaAdapter2.MediaViewHolder;
import ads.MediaPlaybackObserver;
import ads.QualityListAdapter;
import ads.QualitySelectionCallback;
import app.actions.ViewModelAction;
import app.ads.callbacks.RewardAdClickListener;
import app.browse.BrowseAdapter;
import app.cast.CastMediaAdapter;
import player.controls.PlayerController;
import links.MediaLink;
import app.listeners2.WatchlistAddObserver;
import app.listeners2.WatchlistRemoveObserver;
import playback.PlaybackRequest;
import app.repository.CastViewHelper;
import resolver.LinkResolver;
import app.ui.handlers.AnimeAdapter;
import app.ui.handlers.DetailScreen;
import app.ui.handlers.FeaturedObserver;
import app.ui.handlers.GenreMediaAdapter;
import app.ui.handlers.MediaAdapter2;
import app.ui.watchlist.MovieAdapter;
import app.util.Constants;
import app.util.ImageLoader;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.completable.CompletableFromAction;
import timber.log.Timber;

/**
 * All fields are final, so one instance can be attached to several views and each click reruns the
 * same branch.
 */
public final class ActionClickListener7 implements View.OnClickListener {
    // Selects which click action runs.
    public final int kind;
    /**
     * The click's owner, whose class depends on kind: an activity, a view holder, an adapter or a
     * callback. Each case casts it, so a kind paired with the wrong target throws
     * ClassCastException on click, not at construction.
     */
    public final Object target;
    /**
     * Data for the branch: a Media for most kinds, a Featured for kind 2, a MediaLink for kind 9
     * and a Dialog for the default branch.
     */
    public final Object media;

    /**
     * Arguments come in the order target, media, kind, and none of them is checked here, so a
     * wrong pairing only surfaces in onClick.
     */
    public ActionClickListener7(Object o1, Object o2, int i1) {
        this.kind = i1;
        this.target = o1; this.media = o2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            // Kind 0 builds a report dialog showing the anime's name and poster, with a text field
            // for the report.
            case 0: {
                AnimeDetailsActivity animeDetailsActivity = (AnimeDetailsActivity) this.target;
                Media media = (Media) this.media;
                // Fails fast with NullPointerException on a null activity before any dialog is
                // built on it.
                Objects.requireNonNull(animeDetailsActivity);
                String title = media.getName();
                String posterPath = media.getPosterPath();
                Dialog dialog = new Dialog(animeDetailsActivity);
                // 1 is Window.FEATURE_NO_TITLE, and Android requires it to be requested before
                // setContentView.
                dialog.requestWindowFeature(1);
                dialog.setContentView(R.layout.dialog_report);
                dialog.setCancelable(false);
                // A ColorDrawable of 0 is fully transparent, so only the layout's own background
                // shows.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                // Copying the window's current attributes first means only the fields set below
                // change: 80 is Gravity.BOTTOM, and -1 is MATCH_PARENT for both width and height.
                params.copyFrom(dialog.getWindow().getAttributes());
                params.gravity = 80;
                params.width = -1;
                params.height = -1;
                EditText textView = dialog.findViewById(R.id.et_post);
                TextView titleView = dialog.findViewById(R.id.movietitle);
                ImageView view3 = dialog.findViewById(R.id.image_movie_poster);
                titleView.setText(title);
                ImageLoader.loadImage(animeDetailsActivity, view3, posterPath);
                dialog.findViewById(R.id.bt_close).setOnClickListener(new DialogDismissClickListener(dialog, 0));
                // ReportClickListener gets the EditText itself rather than its text, so it reads
                // whatever the user has typed when the report button is pressed.
                dialog.findViewById(R.id.view_report).setOnClickListener(new ReportClickListener(animeDetailsActivity, textView, title, dialog, 0));
                dialog.show();
                dialog.getWindow().setAttributes(params);
                // A view holds a single click listener, so this one replaces the
                // DialogDismissClickListener set on bt_close above.
                dialog.findViewById(R.id.bt_close).setOnClickListener(new DialogDismissClickListener2(dialog, 0));
                dialog.show();
                dialog.getWindow().setAttributes(params);
                break;
            }
            // Kind 1 opens MovieDetailsActivity from the adapter's context with the Media under
            // the "movie" extra, the key every details launch in this class uses.
            case 1: {
                MediaAdapter2.ViewHolder viewHolder = (MediaAdapter2.ViewHolder) this.target;
                Media movie = (Media) this.media;
                Objects.requireNonNull(viewHolder);
                Intent intent = new Intent(viewHolder.outer.context, MovieDetailsActivity.class);
                intent.putExtra("movie", movie);
                viewHolder.outer.context.startActivity(intent);
                break;
            }
            case 2: {
                // Kind 2 only has the featured id, so it fetches full details by that id as a
                // string (id 42 becomes "42"), and FeaturedObserver handles the result on the main
                // thread.
                DetailScreen.FeaturedHolder holder = (DetailScreen.FeaturedHolder) this.target;
                final Featured featured = (Featured) this.media;
                holder.outer.repository.getMediaDetail(String.valueOf(featured.getFeaturedId())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new FeaturedObserver(holder));
                break;
            }
            case 3: {
                // Same pattern as kind 1, but the target screen is AnimeDetailsActivity.
                AnimeAdapter.MediaViewHolder viewHolder = (AnimeAdapter.MediaViewHolder) this.target;
                Media movie2 = (Media) this.media;
                Objects.requireNonNull(viewHolder);
                Intent intent = new Intent(viewHolder.outer.context, AnimeDetailsActivity.class);
                intent.putExtra("movie", movie2);
                viewHolder.outer.context.startActivity(intent);
                break;
            }
            case 4: {
                // Same as kind 1, launched from a genre list holder.
                GenreMediaAdapter.GenreMediaViewHolder viewHolder = (GenreMediaAdapter.GenreMediaViewHolder) this.target;
                Media movie2 = (Media) this.media;
                Objects.requireNonNull(viewHolder);

                Intent intent = new Intent(viewHolder.outer.context, MovieDetailsActivity.class);
                intent.putExtra("movie", movie2);
                viewHolder.outer.context.startActivity(intent);
                break;
            }
            case 5: {
                // Kind 5 matches lowercase type strings exactly. "anime", "serie" and "movie" each
                // open their own screen; any other value, including "Movie" or null, does nothing,
                // because the literal's equals returns false.
                BrowseAdapter adapter = (BrowseAdapter) this.target;
                Media media = (Media) this.media;
                if ("anime".equals(media.getType())) {
                    final Intent intent2 = new Intent(adapter.context, AnimeDetailsActivity.class);
                    intent2.putExtra("movie", media);
                    adapter.context.startActivity(intent2);
                }
                else if ("serie".equals(media.getType())) {
                    final Intent intent2 = new Intent(adapter.context, SerieDetailsActivity.class);
                    intent2.putExtra("movie", media);
                    adapter.context.startActivity(intent2);
                }
                else if ("movie".equals(media.getType())) {
                    final Intent intent2 = new Intent(adapter.context, MovieDetailsActivity.class);
                    intent2.putExtra("movie", media);
                    adapter.context.startActivity(intent2);
                }
                break;
            }
            case 6:
                // Kind 6 shares the movie as plain text through an ACTION_SEND intent passed
                // straight to startActivity, without a chooser.
                MovieDetailsActivity activity = (MovieDetailsActivity) this.target;
                Media m = (Media) this.media;

                Objects.requireNonNull(activity);
                final Intent intent3 = new Intent();
                intent3.setAction("android.intent.action.SEND");
                final Bundle extras2 = new Bundle();
                // The message joins the title, the app name from settings, a movie link ending in
                // the media id (id 7 ends it with "/7") and the app URL from settings. The Uri
                // values are concatenated through their string form.
                extras2.putString("android.intent.extra.TEXT", "Seen  '" + m.getTitle() + "' on " + activity.appSettings.getSettings().getAppName() + "  yet ?" + Uri.parse("https://app.example/movies/" + m.getId()) + " -  Install the application via " + Uri.parse(activity.appSettings.getSettings().getAppUrl()));
                intent3.putExtras(extras2);
                intent3.setType("text/plain");
                activity.startActivity(intent3);
                break;
            case 7: {
                MovieAdapter.MovieViewHolder movieViewHolder = (MovieAdapter.MovieViewHolder) this.target;
                Media media = (Media) this.media;
                // Both paths of kind 7 build the same remove-from-history dialog and differ only
                // in the delete handler. With login mode 1 and a user token,
                // PlayOptionClickListener kind 1 handles delete; otherwise RewardAdClickListener
                // kind 2 does.
                if (movieViewHolder.outer.watchlistRepo.getSettings().getLoginMode() == 1) {
                    if (movieViewHolder.outer.detailRepo.getUser().getToken() != null) {
                        // The dialog is built on the adapter's context, so it belongs to the
                        // screen that hosts the list.
                        final Dialog dialog = new Dialog(movieViewHolder.outer.context);
                        dialog.requestWindowFeature(1);
                        dialog.setContentView(R.layout.dialog_remove_movie_from_history);
                        dialog.setCancelable(false);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        final WindowManager.LayoutParams attributes = new WindowManager.LayoutParams();
                        attributes.copyFrom(dialog.getWindow().getAttributes());
                        attributes.gravity = 80;
                        attributes.width = -1;
                        attributes.height = -1;
                        final TextView textView2 = dialog.findViewById(R.id.movietitle);
                        final TextView textView3 = dialog.findViewById(R.id.text_overview_label);
                        textView2.setText(media.getTitle());
                        // The prompt is the localised question, a space, the title and then the
                        // localised suffix with no space before it, e.g. question + " X" + suffix
                        // for title "X".
                        textView3.setText(movieViewHolder.outer.context.getString(R.string.are_you_sure_to_delete_from_your_watching_history) + " " + media.getTitle() + movieViewHolder.outer.context.getString(R.string.from_your_lists));
                        dialog.findViewById(R.id.view_delete_from_history).setOnClickListener(new PlayOptionClickListener(movieViewHolder, media, dialog, 1));
                        dialog.findViewById(R.id.text_view_cancel).setOnClickListener(new DismissDialogListener2(dialog, 8));
                        dialog.show();
                        dialog.getWindow().setAttributes(attributes);
                        dialog.findViewById(R.id.bt_close).setOnClickListener(new DialogDismissClickListener2(dialog, 9));
                        dialog.show();
                        dialog.getWindow().setAttributes(attributes);
                        // This break leaves the whole switch. The fallback dialog below is
                        // therefore built only when login mode is not 1 or the token is null.
                        break;
                    }
                }

                final Dialog dialog2 = new Dialog(movieViewHolder.outer.context);
                dialog2.requestWindowFeature(1);
                dialog2.setContentView(R.layout.dialog_remove_movie_from_history);
                dialog2.setCancelable(false);
                dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                final WindowManager.LayoutParams attributes2 = new WindowManager.LayoutParams();
                attributes2.copyFrom(dialog2.getWindow().getAttributes());
                attributes2.gravity = 80;
                attributes2.width = -1;
                attributes2.height = -1;
                final TextView textView2 = dialog2.findViewById(R.id.movietitle);
                final TextView textView4 = dialog2.findViewById(R.id.text_overview_label);
                textView2.setText(media.getTitle());
                textView4.setText(movieViewHolder.outer.context.getString(R.string.are_you_sure_to_delete_from_your_watching_history) + " " + media.getTitle() + movieViewHolder.outer.context.getString(R.string.from_your_lists));
                // Only this delete handler differs from the token branch above; the layout and
                // text are the same.
                dialog2.findViewById(R.id.view_delete_from_history).setOnClickListener(new RewardAdClickListener(movieViewHolder, media, dialog2, 2));
                dialog2.findViewById(R.id.text_view_cancel).setOnClickListener(new DialogCloseHandler(dialog2, 13));
                dialog2.show();
                dialog2.getWindow().setAttributes(attributes2);
                dialog2.findViewById(R.id.bt_close).setOnClickListener(new DialogCancelListener(dialog2, 7));
                dialog2.show();
                dialog2.getWindow().setAttributes(attributes2);
                break;
            }
            case 8: {
                MediaViewHolder mediaViewHolder = (MediaViewHolder) this.target;
                Media media = (Media) this.media;
                // Kind 8 reloads the media by id from adStore. MediaPlaybackObserver receives both
                // the holder and the original Media, so it can act on the reloaded result on the
                // main thread.
                mediaViewHolder.outer.adStore.getMediaById(media.getId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MediaPlaybackObserver(mediaViewHolder, media));
                break;
            }
            case 9: {
                QualityListAdapter.QualityViewHolder qualityViewHolder = (QualityListAdapter.QualityViewHolder) this.target;
                final MediaLink link = (MediaLink) this.media;
                Objects.requireNonNull(qualityViewHolder);
                // Kind 9 chooses how a selected quality link plays. Embed flag 1 opens it in
                // EmbedActivity; otherwise resolvable flag 1 sends it through LinkResolver; any
                // other combination plays the raw link directly in the current player.
                if (link.getEmbed() == 1) {
                    Intent embedIntent = new Intent(qualityViewHolder.outer.context, EmbedActivity.class);
                    // The embed screen receives only the link string under "link", with none of
                    // the player's state.
                    embedIntent.putExtra("link", link.getLink());
                    qualityViewHolder.outer.context.startActivity(embedIntent);
                } else {
                    if (link.getResolvable() == 1) {
                        LinkResolver propfindLinkResolver = new LinkResolver(qualityViewHolder.outer.context);

                        // LinkResolver.apiKey is static. It is only overwritten with a non-empty
                        // value, so a null or empty setting keeps whatever key was set earlier,
                        // for every resolver.
                        if (qualityViewHolder.outer.settings.getSettings().getResolverKey() != null && !qualityViewHolder.outer.settings.getSettings().getResolverKey().isEmpty()) {
                            LinkResolver.apiKey = qualityViewHolder.outer.settings.getSettings().getResolverKey();
                        }
                        // userAgent is also static and is reset on each click, so it always matches
                        // Constants.USER_AGENT here.
                        LinkResolver.userAgent = Constants.USER_AGENT;
                        // The listener is assigned before resolve() is called, so it is in place
                        // when LinkResolver reports back for this holder and link.
                        propfindLinkResolver.listener = new QualitySelectionCallback(qualityViewHolder, link);
                        propfindLinkResolver.resolve(link.getLink());
                    } else {
                        // Direct playback assumes the adapter's context is an EasyPlexMainPlayer.
                        // Every other field of the new request is read from its PlayerController,
                        // so only the source changes while title, season, episode and resume
                        // position carry over.
                        final String mediaId = ((PlayerController) ((EasyPlexMainPlayer) qualityViewHolder.outer.context).getPlayerController()).getMediaId();
                        final String mediaName = ((PlayerController) ((EasyPlexMainPlayer) qualityViewHolder.outer.context).getPlayerController()).getMediaName();

                        final String mediaTypeName = ((PlayerController) ((EasyPlexMainPlayer) qualityViewHolder.outer.context).getPlayerController()).getMediaTypeName();
                        final String apiTypeToken = ((PlayerController) ((EasyPlexMainPlayer) qualityViewHolder.outer.context).getPlayerController()).getApiTypeToken();
                        final String apiSeriesId = String.valueOf(((PlayerController) ((EasyPlexMainPlayer) qualityViewHolder.outer.context).getPlayerController()).getSeriesId());
                        final String apiType = ((PlayerController) ((EasyPlexMainPlayer) qualityViewHolder.outer.context).getPlayerController()).getApiType();

                        // PlaybackRequest.create takes its values by position, so argument order
                        // is the contract. The link and its server come from the clicked
                        // MediaLink; the remaining values come from the controller or are null.
                        qualityViewHolder.outer.mediaItem = PlaybackRequest.create(
                                mediaId,
                                mediaName,
                                apiTypeToken,
                                mediaTypeName,
                                apiType,
                                link.getLink(),
                                apiSeriesId,
                                null,
                                null,
                                null,
                                ((PlayerController) ((EasyPlexMainPlayer) qualityViewHolder.outer.context).getPlayerController()).getSeasonId(),
                                ((PlayerController) ((EasyPlexMainPlayer) qualityViewHolder.outer.context).getPlayerController()).getSeasonNumber(),
                                ((PlayerController) ((EasyPlexMainPlayer) qualityViewHolder.outer.context).getPlayerController()).getEpisodeName(),
                                null,
                                ((PlayerController) ((EasyPlexMainPlayer) qualityViewHolder.outer.context).getPlayerController()).backdrop.get(),
                                ((PlayerController) ((EasyPlexMainPlayer) qualityViewHolder.outer.context).getPlayerController()).getSeasonId(),
                                ((PlayerController) ((EasyPlexMainPlayer) qualityViewHolder.outer.context).getPlayerController()).getPosterPath(),
                                link.getServer(),
                                null,
                                ((PlayerController) ((EasyPlexMainPlayer) qualityViewHolder.outer.context).getPlayerController()).getEpisodeId(),
                                ((PlayerController) ((EasyPlexMainPlayer) qualityViewHolder.outer.context).getPlayerController()).getEpisodeNumber(),
                                ((PlayerController) ((EasyPlexMainPlayer) qualityViewHolder.outer.context).getPlayerController()).currentEpisode.get(),
                                ((PlayerController) ((EasyPlexMainPlayer) qualityViewHolder.outer.context).getPlayerController()).currentSeason.get(),
                                ((PlayerController) ((EasyPlexMainPlayer) qualityViewHolder.outer.context).getPlayerController()).getGenre(),
                                ((PlayerController) ((EasyPlexMainPlayer) qualityViewHolder.outer.context).getPlayerController()).getRating(),
                                ((PlayerController) ((EasyPlexMainPlayer) qualityViewHolder.outer.context).getPlayerController()).mediaCover.get(),
                                ((PlayerController) ((EasyPlexMainPlayer) qualityViewHolder.outer.context).getPlayerController()).getResumePosition(), ((PlayerController) ((EasyPlexMainPlayer) qualityViewHolder.outer.context).getPlayerController()).getLicenseUrl(), ((PlayerController) ((EasyPlexMainPlayer) qualityViewHolder.outer.context).getPlayerController()).premiumState.get());

                        // mediaItem is stored on the adapter before playMedia reads it back, so
                        // the adapter keeps the last request it started. The adapter's player is
                        // then marked active.
                        QualityListAdapter adapter = qualityViewHolder.outer;
                        ((EasyPlexMainPlayer) adapter.context).playMedia(adapter.mediaItem);
                        ((EasyPlexMainPlayer) qualityViewHolder.outer.player).setActive(true);
                    }
                }
                break;
            }
            case 10: {
                CastMediaAdapter.CastMediaHandler castMediaView = (CastMediaAdapter.CastMediaHandler) this.target;
                final Media castMedia = (Media) this.media;
                Objects.requireNonNull(castMediaView);
                // Unlike kind 5, kind 10 compares capitalised type names: "Anime", "Streaming",
                // "Movie" and "Serie" each have a screen. A lowercase "movie" matches none of
                // them, so the click does nothing.
                if ("Anime".equals(castMedia.getType())) {
                    final Intent intent = new Intent(castMediaView.outer.context, AnimeDetailsActivity.class);
                    intent.putExtra("movie", castMedia);
                    castMediaView.outer.context.startActivity(intent);
                }
                else if ("Streaming".equals(castMedia.getType())) {
                    final Intent intent = new Intent(castMediaView.outer.context, StreamingetailsActivity.class);
                    intent.putExtra("movie", castMedia);
                    castMediaView.outer.context.startActivity(intent);
                }
                else if ("Movie".equals(castMedia.getType())) {
                    final Intent intent = new Intent(castMediaView.outer.context, MovieDetailsActivity.class);
                    intent.putExtra("movie", castMedia);
                    castMediaView.outer.context.startActivity(intent);
                }
                else if ("Serie".equals(castMedia.getType())) {
                    final Intent intent = new Intent(castMediaView.outer.context, SerieDetailsActivity.class);
                    intent.putExtra("movie", castMedia);
                    castMediaView.outer.context.startActivity(intent);
                }
                break;
            }
            case 11: {
                SerieDetailsActivity serieDetailsActivity = (SerieDetailsActivity) this.target;
                Media media = (Media) this.media;
                // Kind 11 toggles the series in a watchlist. Login mode 1 with a user token uses
                // the remote favourites API and the activity's isFavorite flag. Login mode 1
                // without a token, and every other login mode, use the local watchlist, looked up
                // by series id.
                if (serieDetailsActivity.settingsManager.getSettings().getLoginMode() == 1) {
                    if (serieDetailsActivity.authManager.getUser().getToken() == null) {
                        Series series = serieDetailsActivity.series;
                        // The series id is a string parsed as an int, so a non-numeric id throws
                        // NumberFormatException before anything changes.
                        if (serieDetailsActivity.mediaRepository.isInWatchlist(Integer.parseInt(series.getId()))) {
                            Timber.d("Removed From Watchlist", new Object[0]);
                            serieDetailsActivity.viewModel.removeFromWatchlist(series);
                            serieDetailsActivity.binding.favoriteButton.setImageResource(R.drawable.add_from_queue);
                            ImageLoader.showToast(serieDetailsActivity.getApplicationContext(), "Removed: " + series.getName());
                            serieDetailsActivity.viewModel.removeFromWatchlist(series);
                            break;
                        } else {
                            Timber.d("Added To Watchlist", new Object[0]);
                            SerieDetailViewModel serieDetailViewModel = serieDetailsActivity.viewModel;
                            Objects.requireNonNull(serieDetailViewModel);
                            Timber.d("Serie Added To Watchlist");
                            // The add runs ViewModelAction kind 3 as a Completable on the io
                            // scheduler. Its disposable is held by the view model's
                            // CompositeDisposable, so clearing that composite cancels it. The icon
                            // and toast update at once, without waiting for the insert.
                            serieDetailViewModel.compositeDisposable.add(new CompletableFromAction(new ViewModelAction(serieDetailViewModel, series, 3)).subscribeOn(Schedulers.io()).subscribe());
                            serieDetailsActivity.binding.favoriteButton.setImageResource(R.drawable.ic_in_favorite);
                            ImageLoader.showToast(serieDetailsActivity.getApplicationContext(), "Added: " + series.getName());
                            break;
                        }
                    } else if (serieDetailsActivity.isFavorite) {
                        // The cached remote removal is observed on the main thread, but isFavorite
                        // and the icon flip immediately, before WatchlistRemoveObserver sees the
                        // response.
                        serieDetailsActivity.castViewHelper.removeFavorite(media.getId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).cache().subscribe(new WatchlistRemoveObserver(serieDetailsActivity));
                        serieDetailsActivity.isFavorite = false;
                        serieDetailsActivity.binding.favoriteButton.setImageResource(R.drawable.add_from_queue);
                        break;
                    } else {
                        CastViewHelper castViewHelper = serieDetailsActivity.castViewHelper;
                        // Mirrors the removal: the flag and icon switch to favourite before
                        // WatchlistAddObserver receives the API response.
                        castViewHelper.api.addFavorite(media.getId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).cache().subscribe(new WatchlistAddObserver(serieDetailsActivity));
                        serieDetailsActivity.isFavorite = true;
                        serieDetailsActivity.binding.favoriteButton.setImageResource(R.drawable.ic_in_favorite);
                        break;
                    }
                } else {
                    // Same local toggle as the tokenless login-mode-1 branch above.
                    Series series2 = serieDetailsActivity.series;
                    if (serieDetailsActivity.mediaRepository.isInWatchlist(Integer.parseInt(series2.getId()))) {
                        Timber.d("Removed From Watchlist", new Object[0]);
                        serieDetailsActivity.viewModel.removeFromWatchlist(series2);
                        serieDetailsActivity.binding.favoriteButton.setImageResource(R.drawable.add_from_queue);
                        ImageLoader.showToast(serieDetailsActivity.getApplicationContext(), "Removed: " + series2.getName());
                        serieDetailsActivity.viewModel.removeFromWatchlist(series2);
                        break;
                    } else {
                        Timber.d("Added To Watchlist", new Object[0]);
                        SerieDetailViewModel serieDetailViewModel2 = serieDetailsActivity.viewModel;
                        Objects.requireNonNull(serieDetailViewModel2);
                        Timber.d("Serie Added To Watchlist");
                        serieDetailViewModel2.compositeDisposable.add(new CompletableFromAction(new ViewModelAction(serieDetailViewModel2, series2, 3)).subscribeOn(Schedulers.io()).subscribe());
                        serieDetailsActivity.binding.favoriteButton.setImageResource(R.drawable.ic_in_favorite);
                        ImageLoader.showToast(serieDetailsActivity.getApplicationContext(), "Added: " + series2.getName());
                        break;
                    }
                }
            }
            // Any kind outside 0 to 11 lands here. The target is a SerieDetailsActivity and media
            // is the dialog to close. Every path through case 11 ends in break, so it never falls
            // into this branch.
            default:
                SerieDetailsActivity serieDetailsActivity = (SerieDetailsActivity) this.target;
                Dialog mBottomSheetDialog1 = (Dialog) this.media;
                Objects.requireNonNull(serieDetailsActivity);
                serieDetailsActivity.startActivity(new Intent(serieDetailsActivity, SettingsActivity.class));
                mBottomSheetDialog1.dismiss();
                break;
        }
    }
}
