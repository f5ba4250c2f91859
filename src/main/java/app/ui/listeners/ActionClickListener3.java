/*
 * Handles taps from many screens and list rows in one View.OnClickListener, where an int type
 * picks the branch and target and payload are cast to the types that branch expects. Branches
 * change the anime watchlist (on the server or locally), clear watch history, open detail,
 * settings or player screens, decide whether a title may play, route download and player links,
 * remove favorites, confirm history removal and share a series. Some branches write back into the
 * target's fields, such as the favorite flag, the countdown timer, the adapter's link resolver or
 * its playback config. Some also set the static fields on LinkResolver, which every resolver
 * shares. Network work runs on the io scheduler, and results come back on the main thread to
 * observers built around the target.
 */
package app.ui.listeners;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dordalia.R;
import com.dordalia.data.local.entity.Media;
import com.dordalia.data.local.entity.Series;
import com.dordalia.data.local.entity.Stream;
import com.dordalia.data.model.episode.LatestEpisodes;
import com.dordalia.data.model.featureds.Featured;
import com.dordalia.ui.animes.AnimeDetailsActivity;
import com.dordalia.ui.moviedetails.MovieDetailsActivity;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.dordalia.ui.player.activities.EmbedActivity;
import com.dordalia.ui.seriedetails.SerieDetailsActivity;
import com.dordalia.ui.settings.SettingsActivity;
import com.dordalia.ui.streaming.StreamingetailsActivity;

import adapters.AnimeWatchlistRemoveTask;
import ads.MediaItemAdapter;
import ads.PlayerLinkQualitySelectionCallback;
import app.ads.callbacks.RewardAdClickListener;
import app.ads.callbacks.WebViewAdCountdownTimer;
import app.click.ActionClickListener;
import player.controls.PlayerController;
import app.ui.adapters.DownloadAdapter;
import app.ui.adapters.QualitySelectCallback;
import app.ui.adapters.StreamSelectCallback;
import app.ui.handlers.DetailScreen;
import handlers.LatestEpisodesObserver;
import app.ui.handlers.MediaAdapter;
import app.ui.handlers.MediaAdapter2;
import handlers.MediaLongClickHost;
import app.ui.handlers.StreamingOpenObserver;
import app.ui.handlers.ViewerFragment;
import app.home.DismissDialogClickListener;
import app.home.HomeFragment;
import links.MediaLink;
import misc.AnimeWatchlistAddTask;
import playback.PlaybackRequest;
import resolver.LinkResolver;
import streaming.StreamingAdapter;
import app.tasks.ClearHistoryTask;
import app.util.Constants;
import app.util.ImageLoader;
import util.MessageHelper;
import watchlist.FavoriteAdapter;
import app.ui.watchlist.FavoriteObserver;
import app.ui.watchlist.SeriesAdapter;
import app.ui.watchlist.SeriesOpenObserver;
import app.ui.watchlist.StreamAdapter;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.completable.CompletableFromAction;
import timber.log.Timber;

/**
 * One class serves many buttons. The constructor arguments must match the case chosen by type,
 * because a wrong pairing only fails with a ClassCastException when the view is clicked.
 */
public final class ActionClickListener3 implements View.OnClickListener {
    /**
     * Values 0 to 14 each select their own case. Any other value falls through to default, which
     * opens the streaming details screen.
     */
    public final int type;

    /**
     * The screen, fragment or view holder whose fields the chosen case reads and, in some cases,
     * writes.
     */
    public final Object target;
    /**
     * The item acted on. Depending on type it is a Media, a Dialog, a Featured, a LatestEpisodes,
     * a MediaLink, a Series or a Stream.
     */
    public final Object payload;

    public ActionClickListener3(Object target, Object data, int type) {
        this.type = type;

        this.target = target;
        this.payload = data;
    }

    @Override
    public final void onClick(View view) {
        // Every case ends in return, so no case falls through into the next one.
        switch (type) {
            case 0:
                AnimeDetailsActivity anime = (AnimeDetailsActivity) target;
                Media Anime = (Media) payload;
                // The server watchlist is used only when sync mode is 1 and the session holds a
                // token. Otherwise the local repository is used, keyed by the numeric id of
                // selectedAnime rather than by the payload.
                if (anime.prefs.get().getSyncMode() == 1 && anime.session.get().getToken() != null) {
                    if (anime.isFavorite) {
                        anime.castViewHelper.removeFavorite(Anime.getId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).cache().subscribe(new RemoveFavoriteObserver(anime));
                        // The flag and the icon change right after subscribing, without waiting
                        // for the response. The observer only reports the outcome.
                        anime.isFavorite = false;
                        anime.binding.favoriteButton.setImageResource(R.drawable.add_from_queue);
                    } else {
                        anime.castViewHelper.apiService.addFavoriteAnime(Anime.getId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).cache().subscribe(new WatchlistObserver(anime));
                        anime.isFavorite = true;
                        anime.binding.favoriteButton.setImageResource(R.drawable.ic_in_favorite);
                    }
                } else {
                    // The id is a String parsed to an int, so an id that is not numeric throws
                    // NumberFormatException here.
                    int id = Integer.parseInt(anime.selectedAnime.getId());
                    if (anime.watchlistRepo.isSaved(id)) {
                        Timber.d(anime.getString(R.string.remove_watch_list));
                        Timber.d("Anime Removed From Watchlist");
                        // The removal runs as a Completable on the io scheduler and is held by the
                        // view model's CompositeDisposable. The icon, toast and adapter update run
                        // at once on the main thread.
                        anime.viewModel.compositeDisposable.add(new CompletableFromAction(new AnimeWatchlistRemoveTask(anime.viewModel, anime.selectedAnime, 4)).subscribeOn(Schedulers.io()).subscribe());
                        anime.binding.favoriteButton.setImageResource(R.drawable.add_from_queue);
                        Toast.makeText(anime, anime.getString(R.string.removed_mylist) + anime.selectedAnime.getTitle(), Toast.LENGTH_SHORT).show();
                        anime.animeAdapter.removeAnime(anime.selectedAnime);
                    } else {
                        Timber.d(anime.getString(R.string.remove_watch_list));
                        Timber.d("Anime Added To Watchlist");
                        // Same pattern as the removal branch, with the add task instead. The
                        // adapter list is not touched here.
                        anime.viewModel.compositeDisposable.add(new CompletableFromAction(new AnimeWatchlistAddTask(anime.viewModel, anime.selectedAnime, 4)).subscribeOn(Schedulers.io()).subscribe());
                        anime.binding.favoriteButton.setImageResource(R.drawable.ic_in_favorite);
                        Toast.makeText(anime, anime.getString(R.string.added_mylist) + anime.selectedAnime.getTitle(), Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            case 1: {
                HomeFragment home = (HomeFragment) target;
                Dialog dialog = (Dialog) payload;
                // The resume state is cleared on the view model first. Then ClearHistoryTask runs
                // on the io scheduler. The message is shown and the dialog closed without waiting
                // for that task to finish.
                home.moviesViewModel.clearResume();
                Timber.d("Resume has been cleared...");
                home.moviesViewModel.compositeDisposable.add(new CompletableFromAction(new ClearHistoryTask(home.moviesViewModel.repository, 11)).subscribeOn(Schedulers.io()).subscribe());
                ImageLoader.showMessage(home.requireActivity(), home.requireActivity().getString(R.string.history_cleared));
                dialog.dismiss();
                return;
            }
            case 2:
                // Cases 2 and 4 do the same thing from two different adapters' holders. Both open
                // the series details screen with the Media under the "movie" extra.
                MediaAdapter2.ViewHolder holder2 = (MediaAdapter2.ViewHolder) target;
                Media series = (Media) payload;
                holder2.adapter.context.startActivity(new Intent(holder2.adapter.context, SerieDetailsActivity.class).putExtra("movie", series));
                return;
            case 3:
                DetailScreen.FeaturedHolder sTab = (DetailScreen.FeaturedHolder) target;
                Featured upcomin = (Featured) payload;
                // The featured id becomes a String and is sent with the language from settings.
                // StreamingOpenObserver gets the result on the main thread and decides what to
                // open.
                sTab.screen.repository.apiService.fetchFeatured(String.valueOf(upcomin.getId()), sTab.screen.settings.get().getLanguage()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).cache().subscribe(new StreamingOpenObserver(sTab));
                return;
            case 4:
                MediaAdapter.MediaViewHolder holder1 = (MediaAdapter.MediaViewHolder) target;
                Media series1 = (Media) payload;
                holder1.adapter.context.startActivity(new Intent(holder1.adapter.context, SerieDetailsActivity.class).putExtra("movie", series1));
                return;
            case 5:
                ViewerFragment.AdController viewerFragment = (ViewerFragment.AdController) target;
                LatestEpisodes lastEpisodes = (LatestEpisodes) payload;
                // String.valueOf turns a null slug into the text "null" instead of throwing.
                viewerFragment.fragment.repository.fetchMediaBySlug(String.valueOf(lastEpisodes.getSlug())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new LatestEpisodesObserver(viewerFragment));
                return;
            case 6:
                MediaLongClickHost.MediaLongClickHostC mediaClickHost = (MediaLongClickHost.MediaLongClickHostC) target;
                Media movie = (Media) payload;
                // Opens the movie details screen, passing the Media under the same "movie" extra
                // key the series screens use.
                mediaClickHost.host.context.startActivity(new Intent(mediaClickHost.host.context, MovieDetailsActivity.class).putExtra("movie", movie));
                return;
            case 7:
                MovieDetailsActivity moviesDetails = (MovieDetailsActivity) target;
                Media media = (Media) payload;
                // When VPN mode is 1 and a VPN was detected, the branch clicks the VPN button in
                // code and shows a message. Nothing plays in that case.
                if (moviesDetails.appSettings.get().getVpnMode() == 1 && moviesDetails.vpnDetected) {
                    moviesDetails.binding.vpnButton.performClick();
                    ImageLoader.showMessage(moviesDetails.getApplicationContext(), moviesDetails.getString(R.string.vpn_message));
                } else {

                    // A null or empty video list shows the no-stream message and never reaches the
                    // access checks.
                    if (media.getEmbedUrl() == null || media.getEmbedUrl().isEmpty()) {
                        MessageHelper.promptLogin(moviesDetails);
                    } else {
                        // The first matching branch wins, so order matters. Premium media (access
                        // level 1) with a status-1 user plays after an interstitial. Otherwise,
                        // web view enabled sends every remaining title to the countdown dialog,
                        // before any subscription check. Example: access 0, subscription mode 0,
                        // web view 0 plays after an interstitial. Access 0, web view 1 shows the
                        // dialog.
                        if (media.getAccessLevel() == 1 && moviesDetails.userSession.get().getStatus() == 1) {
                            moviesDetails.adManager.showInterstitial();
                            moviesDetails.playMedia(media);
                        } else if (moviesDetails.appSettings.get().getWebViewEnabled() == 1) {
                            // Builds a title-less, non-cancelable dialog with a transparent
                            // background. Its layout params are copied from the window, set to
                            // full size with bottom gravity, and applied after show().
                            Dialog dialog2 = new Dialog(moviesDetails);
                            dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog2.setContentView(R.layout.episode_webview);
                            dialog2.setCancelable(false);
                            dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                            lp.copyFrom(dialog2.getWindow().getAttributes());
                            lp.gravity = Gravity.BOTTOM;
                            lp.width = MATCH_PARENT;
                            lp.height = MATCH_PARENT;
                            // The timer runs for 10000 ms and ticks every 1000 ms. It is kept on
                            // the activity, so a later tap replaces the reference held there. It
                            // gets the dialog and the media it acts on.
                            moviesDetails.countDownTimer = new WebViewAdCountdownTimer(moviesDetails, 10000, 1000, dialog2, media).start();
                            dialog2.show();
                            dialog2.getWindow().setAttributes(lp);
                        }
                        else if (moviesDetails.appSettings.get().getSubscriptionMode() == 1 && media.getAccessLevel() != 1 && moviesDetails.userSession.get().getStatus() == 0) {
                            moviesDetails.showSubscribeDialog(media, true);
                        } else if (moviesDetails.appSettings.get().getSubscriptionMode() == 0 && media.getAccessLevel() == 0) {
                            moviesDetails.playMediaAfterInterstitial(media);
                        } else if (moviesDetails.userSession.get().getStatus() == 1 && media.getAccessLevel() == 0) {
                            moviesDetails.playMedia(media);
                        } else {
                            // Every combination not matched above, such as premium media for a
                            // user whose status is not 1, prompts the user to subscribe.
                            MessageHelper.promptSubscribe(moviesDetails);
                        }
                    }
                }
                return;
            case 8:
                DownloadAdapter.DownloadViewHolder viewHolder = (DownloadAdapter.DownloadViewHolder) target;
                MediaLink downloadLinks = (MediaLink) payload;
                // Both download modes handle external and resolver links the same way. They differ
                // in the callback given to the resolver and in the last branch: mode 1 offers a
                // choice of downloader, any other mode starts the download at once.
                if (viewHolder.adapter.presenter.get().getMode() == 1) {
                    if (downloadLinks.getExternalFlag() == 1) {
                        // An external link is handed to another app through ACTION_VIEW. The app
                        // itself does no further work on it.
                        viewHolder.adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadLinks.getUrl())));
                    } else if (downloadLinks.getResolverFlag() == 1) {
                        // A new resolver replaces any earlier one stored on the adapter. This lets
                        // the callback and a later tap reach the current one.
                        viewHolder.adapter.qualityFetcher = new LinkResolver(viewHolder.adapter.context);
                        // apiKey and userAgent are static on LinkResolver and shared by
                        // every instance. An empty or null path keeps whatever value was set
                        // before.
                        if(viewHolder.adapter.presenter.get().getDownloadPath() != null && !viewHolder.adapter.presenter.get().getDownloadPath().isEmpty()) {
                            LinkResolver.apiKey = viewHolder.adapter.presenter.get().getDownloadPath();
                        }
                        LinkResolver.userAgent = Constants.USER_AGENT;
                        // The listener is attached before resolve() is called, so the resolver has
                        // its callback in place when results arrive.
                        viewHolder.adapter.qualityFetcher.listener = new QualitySelectCallback(viewHolder, downloadLinks);
                        viewHolder.adapter.qualityFetcher.resolve(downloadLinks.getUrl());
                    } else {
                        Dialog dialog2 = new Dialog(viewHolder.adapter.context);
                        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        // The options dialog offers three downloaders. Each row gets its own
                        // listener, carrying the holder, the link and the tag that picks that
                        // listener's branch.
                        dialog2.setContentView(R.layout.dialog_download_options);
                        dialog2.setCancelable(false);
                        dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                        lp.copyFrom(dialog2.getWindow().getAttributes());
                        lp.gravity = Gravity.BOTTOM;
                        lp.width = MATCH_PARENT;
                        lp.height = MATCH_PARENT;
                        LinearLayout withAdm = dialog2.findViewById(R.id.withAdm);
                        LinearLayout withApp = dialog2.findViewById(R.id.withApp);
                        LinearLayout with1DM = dialog2.findViewById(R.id.with1DM);
                        withAdm.setOnClickListener(new NavigationClickListener(viewHolder, downloadLinks, 5));
                        with1DM.setOnClickListener(new ActionClickListener(viewHolder, downloadLinks, 7));
                        // Choosing the in-app download goes through RewardAdClickListener, which
                        // also gets the dialog so that it can close it.
                        withApp.setOnClickListener(new RewardAdClickListener(viewHolder, downloadLinks, dialog2, 1));
                        dialog2.show();
                        dialog2.getWindow().setAttributes(lp);
                        dialog2.findViewById(R.id.bt_close).setOnClickListener(new DialogDismissListener(dialog2, 12));
                        dialog2.show();
                        dialog2.getWindow().setAttributes(lp);
                    }
                } else {
                    if (downloadLinks.getExternalFlag() == 1) {
                        viewHolder.adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadLinks.getUrl())));
                    } else if (downloadLinks.getResolverFlag() == 1) {
                        viewHolder.adapter.qualityFetcher = new LinkResolver(viewHolder.adapter.context);
                        if(viewHolder.adapter.presenter.get().getDownloadPath() != null && !viewHolder.adapter.presenter.get().getDownloadPath().isEmpty()) {
                            LinkResolver.apiKey = viewHolder.adapter.presenter.get().getDownloadPath();
                        }
                        LinkResolver.userAgent = Constants.USER_AGENT;
                        // Same resolver setup as mode 1, but StreamSelectCallback receives the
                        // resolved qualities.
                        viewHolder.adapter.qualityFetcher.listener = new StreamSelectCallback(viewHolder, downloadLinks);
                        viewHolder.adapter.qualityFetcher.resolve(downloadLinks.getUrl());
                    } else {

                        // A link with neither flag set is downloaded directly from its URL by the
                        // view holder.
                        viewHolder.startDownload(downloadLinks, downloadLinks.getUrl());


                    }
                }
                return;
            case 9:
                FavoriteAdapter.FavoriteHolder movies = (FavoriteAdapter.FavoriteHolder) target;
                Media FavMedia = (Media) payload;
                // Removes the favorite by id on the io scheduler. FavoriteObserver handles the
                // result on the main thread.
                movies.adapter.favoriteRepository.removeFavorite(FavMedia.getId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new FavoriteObserver(movies));
                return;
            case 10:
                SeriesAdapter.SeriesViewHolder seriesViewHolder = (SeriesAdapter.SeriesViewHolder) target;
                Series serie_ = (Series) payload;
                // A saved title (not a serie) opens its own screen, which loads it by its id.
                if ("movie".equals(serie_.type)) {
                    // Only the id is set on this Media. Other fields stay at their defaults until
                    // the details screen loads them.
                    Media title = new Media();
                    title.id = serie_.getId();
                    seriesViewHolder.adapter.context.startActivity(new Intent(seriesViewHolder.adapter.context, MovieDetailsActivity.class).putExtra("movie", title));
                    return;
                }
                // Any other type goes here, including a null one, because equals() called on the
                // literal returns false for null. The serie is fetched by id, and
                // SeriesOpenObserver opens it.
                seriesViewHolder.adapter.posterLoader.fetchSerie(serie_.getId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SeriesOpenObserver(seriesViewHolder));
                return;
            case 11:
                StreamAdapter.StreamViewHolder streamViewHolder = (StreamAdapter.StreamViewHolder) target;
                Stream stream = (Stream) payload;
                // Builds a bottom, full-size, non-cancelable confirmation dialog for removing this
                // stream from the watch history.
                Dialog dialog = new Dialog(streamViewHolder.adapter.context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_remove_movie_from_history);
                dialog.setCancelable(false);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(dialog.getWindow().getAttributes());
                lp.gravity = Gravity.BOTTOM;
                lp.width = MATCH_PARENT;
                lp.height = MATCH_PARENT;
                TextView movie_title = dialog.findViewById(R.id.movietitle);
                TextView are_you_sure_to_delete_from_your_watching_history = dialog.findViewById(R.id.text_overview_label);
                movie_title.setText(stream.getTitle());
                // The prompt is the first string, a space, the title and then the second string.
                // Example: title "Dark" gives prompt + " Dark" + suffix, with no space added
                // before the suffix.
                are_you_sure_to_delete_from_your_watching_history.setText(streamViewHolder.adapter.context.getString(R.string.are_you_sure_to_delete_from_your_watching_history) + " " + stream.getTitle() + streamViewHolder.adapter.context.getString(R.string.from_your_history));
                // Only the delete button removes anything, through StreamClickListener with tag 1,
                // which is also given the dialog. Cancel and close just dismiss it.
                dialog.findViewById(R.id.view_delete_from_history).setOnClickListener(new StreamClickListener(streamViewHolder, stream, dialog, 1));
                dialog.findViewById(R.id.text_view_cancel).setOnClickListener(new DismissDialogClickListener(dialog,5));
                dialog.show();
                dialog.getWindow().setAttributes(lp);
                dialog.findViewById(R.id.bt_close).setOnClickListener(new DialogDismissListener(dialog,14));
                dialog.show();
                dialog.getWindow().setAttributes(lp);
                return;
            case 12:
                // The fully qualified name is needed because another class named MediaAdapter2, in
                // app.ui.handlers, is also imported.
                ads.MediaAdapter2.MediaViewHolder mTab = (ads.MediaAdapter2.MediaViewHolder) target;
                Dialog dialog2 = (Dialog) payload;
                mTab.adapter.context.startActivity(new Intent(mTab.adapter.context, SettingsActivity.class));
                dialog2.dismiss();
                return;
            case 13:
                MediaItemAdapter.MediaItemHolder mTab1 = (MediaItemAdapter.MediaItemHolder) target;
                MediaLink mediaLink = (MediaLink) payload;
                // Embed links are checked first, then resolver links. Anything else is played
                // directly in the player that is already open.
                if (mediaLink.getEmbedFlag() == 1) {
                    String url = mediaLink.getUrl();
                    // The embed URL is passed to EmbedActivity under the "link" extra.
                    Intent intent = new Intent(mTab1.adapter.context, EmbedActivity.class);
                    intent.putExtra("link", url);
                    mTab1.adapter.context.startActivity(intent);
                } else if (mediaLink.getResolverFlag() == 1) {
                    LinkResolver qualityFetcher = new LinkResolver(mTab1.adapter.context);
                    if (mTab1.adapter.recyclerOwner.get().getDownloadPath() != null && !mTab1.adapter.recyclerOwner.get().getDownloadPath().isEmpty()) {
                        // A null or empty path leaves the shared static apiKey as it was. This
                        // path is read from recyclerOwner, not from presenter.
                        LinkResolver.apiKey = mTab1.adapter.recyclerOwner.get().getDownloadPath();
                    }
                    LinkResolver.userAgent = Constants.USER_AGENT;
                    qualityFetcher.listener = new PlayerLinkQualitySelectionCallback(mTab1, mediaLink);
                    qualityFetcher.resolve(mediaLink.getUrl());
                } else {
                    // The adapter's context must be an EasyPlexMainPlayer, or the cast throws.
                    // Key, type, token, share URI and server name are read from the current
                    // player, so only the link's URL, quality, language, provider and host change.
                    String mediaKey = ((PlayerController) ((EasyPlexMainPlayer) mTab1.adapter.context).getPlayerController()).getMediaKey();
                    String str = ((PlayerController) ((EasyPlexMainPlayer) mTab1.adapter.context).getPlayerController()).getMediaType();
                    String tokenKey = ((PlayerController) ((EasyPlexMainPlayer) mTab1.adapter.context).getPlayerController()).getTokenKey();
                    String shareUri = String.valueOf(((PlayerController) ((EasyPlexMainPlayer) mTab1.adapter.context).getPlayerController()).getShareUri());
                    String serverName = ((PlayerController) ((EasyPlexMainPlayer) mTab1.adapter.context).getPlayerController()).getServerName();
                    // The request is stored on the adapter's config before it is given to
                    // preparePlayback, so the adapter keeps a reference to the playing request.
                    mTab1.adapter.config = PlaybackRequest.create(mediaKey, null, tokenKey, str, serverName, mediaLink.getUrl(), shareUri, null, null, null, null, null, null, null, null, null, null,
                            mediaLink.getQuality(), null, null, null, 0, 0, null, null, 0, mediaLink.getLanguage(), mediaLink.getProvider(), mediaLink.getHost());
                    ((EasyPlexMainPlayer) mTab1.adapter.context).preparePlayback(mTab1.adapter.config);
                    ((EasyPlexMainPlayer) mTab1.adapter.listener).hideBufferingView(true);

                }
                return;
            case 14:
                SerieDetailsActivity activity = (SerieDetailsActivity) target;
                Media serie = (Media) payload;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                Bundle arguments = new Bundle();
                // The share text joins the title, the app name, a series link built from the id
                // and the install URL. Example: title "Dark" and id 42 give "Seen  'Dark' on ..."
                // with ".../series/42" inside it.
                String text = "Seen  '" + serie.getTitle() + "' on " + activity.settings.get().getAppName() + "  yet ?" + Uri.parse("https://media-app.example/series/" + serie.getId()) + " -  Install the application via " + Uri.parse(activity.settings.get().getAppUrl());
                arguments.putString(Intent.EXTRA_TEXT, text);
                sendIntent.putExtras(arguments);
                // The text/plain intent is started directly, without Intent.createChooser.
                sendIntent.setType("text/plain");
                activity.startActivity(sendIntent);
                return;
            default:
                // Reached for any type outside 0 to 14. Opens the streaming details screen for the
                // Media.
                StreamingAdapter.StreamingHolder holder3 = (StreamingAdapter.StreamingHolder) target;
                Media upcoming = (Media) payload;
                holder3.adapter.context.startActivity(new Intent(holder3.adapter.context, StreamingetailsActivity.class).putExtra("movie", upcoming));
                return;
        }
    }
}
