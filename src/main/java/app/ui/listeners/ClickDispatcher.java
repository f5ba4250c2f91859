/*
 * Routes a view click to one of sixteen actions, chosen by an integer kind fixed at construction;
 * each action casts the stored target and data to the types it expects. The actions open share,
 * detail, settings, embed and Instagram screens through intents, build bottom dialogs for
 * reporting, comments and history removal, walk a file picker, toggle online or local watchlist
 * entries, and start playback of a chosen link. Storage and network work runs as RxJava streams on
 * the io scheduler, and results that update the screen are observed on the Android main thread.
 * Callers must pair each kind with matching target and data types, or the casts in onClick throw
 * ClassCastException. Several actions attach further listeners to the dialogs and views they
 * create.
 */
package app.ui.listeners;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.R;
import com.dordalia.data.local.entity.Media;
import com.dordalia.data.local.entity.Stream;
import com.dordalia.ui.animes.AnimeDetailsActivity;
import com.dordalia.ui.casts.CastDetailsActivity;
import com.dordalia.ui.downloadmanager.ui.filemanager.FileManagerAdapter;
import com.dordalia.ui.downloadmanager.ui.filemanager.FileManagerDialog;
import com.dordalia.ui.moviedetails.MovieDetailsActivity;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.dordalia.ui.player.activities.EmbedActivity;
import com.dordalia.ui.seriedetails.EpisodeDetailsActivity;
import com.dordalia.ui.seriedetails.SerieDetailsActivity;
import com.dordalia.ui.settings.SettingsActivity;
import com.dordalia.ui.streaming.StreamingetailsActivity;
import com.dordalia.ui.viewmodels.StreamingDetailViewModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

import app.filemanager.FileManagerViewModel;
import app.filemanager.FileNode;
import app.misc.CallbackAdapter;
import app.ui.dialog.AddDownloadFragment;
import app.ui.dialog.CommentPoster;
import app.ui.dialog.CommentsController;
import app.ui.dialog.CommentsRepository;
import app.ui.handlers.AnimeListAdapter;
import app.ui.handlers.MovieListAdapter;
import app.ui.handlers.MultiActionClickListener2;
import app.ui.handlers.QualityOptionClickListener2;
import app.ui.handlers.SettingsDialogAdapter;
import app.ui.handlers.SettingsDialogAdapterTwo;
import app.transfer.TransferState;
import app.download.callback.ActionDispatcher;
import app.listeners2.SerieCommentsObserver;
import app.repository.CastViewHelper;
import app.ui.watchlist.FavouriteAdapter;
import app.ui.watchlist.SeriesSearchObserver;
import app.ui.watchlist.StreamingMediaAdapter;
import app.ads.callbacks.MultiEventCallback;
import ads.ItemListAdapter;
import ads.SourcePicker;
import app.favorites.FavoriteObserver;
import app.favorites.WatchlistObserver;
import playback.PlaybackRequest;
import player.controls.PlayerController;
import app.util.Constants;
import app.util.ImageLoader;
import app.util.SpacingItemDecoration;
import links.MediaLink;
import resolver.LinkResolver;
import chat.ChatAdapter;
import castdetails.CastDetailsState;
import app.storage.StorageHelper;
import timber.log.Timber;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Completable;

/**
 * Shared click listener; {@code kind} selects which action runs on {@code target} and {@code data}.
 */
public final class ClickDispatcher implements View.OnClickListener {

	/**
	 * The object the action works on, such as an activity, view holder, controller or file picker
	 * binder; onClick casts it to the type its kind requires.
	 */
	public final Object target;
	/**
	 * The action's payload, such as a Media, a Dialog to dismiss, a file node, a transfer state or
	 * a media link; onClick casts it per kind, like target.
	 */
	public final Object data;
	/**
	 * Selects the switch branch in onClick; because it is final, one instance always runs the same
	 * action.
	 */
	public final int kind;

	/**
	 * Nothing is checked here. A kind outside 0 to 15 does nothing on click.
	 */
	public ClickDispatcher(Object target, Object data, int kind) {
		this.kind = kind;
		this.target = target;
		this.data = data;
	}

	/**
	 * Each branch casts target and data first, so a kind paired with the wrong types fails with
	 * ClassCastException before anything visible happens. Branches that end in return instead of
	 * break behave the same, since no code follows the switch.
	 */
	@Override
	public final void onClick(View paramView) {
		switch (this.kind) {

			// Kind 0 shares the anime as plain text through an ACTION_SEND intent started directly
			// from the activity.
			case 0:
				final AnimeDetailsActivity animeDetailsActivity = (AnimeDetailsActivity) this.target;
				final Media media = (Media) this.data;
				final int i = AnimeDetailsActivity.DEFAULT_FLAG;
				Objects.requireNonNull(animeDetailsActivity);
				final Intent intent1 = new Intent();
				intent1.setAction("android.intent.action.SEND");
				final Bundle bundle = new Bundle();
				bundle.putString("android.intent.extra.TEXT", "Seen  '" + media.getName() + "' on " + animeDetailsActivity.settings.getSettings().getAppName() + "  yet ?" + Uri.parse("https://app.example/animes/" + media.getId()) + " -  Install the application via " + Uri.parse(animeDetailsActivity.settings.getSettings().getAppUrl()));
				intent1.putExtras(bundle);
				intent1.setType("text/plain");
				animeDetailsActivity.startActivity(intent1);
				break;

			// Kind 1 opens the cast member's Instagram page with a VIEW intent when an Instagram
			// value is set, and shows a short toast otherwise.
			case 1:
				final CastDetailsActivity castDetailsActivity = (CastDetailsActivity) this.target;
				final CastDetailsState castDetailsState = (CastDetailsState) this.data;
				final int i2 = CastDetailsActivity.DEFAULT_FLAG;
				Objects.requireNonNull(castDetailsActivity);
				if (castDetailsState.getInstagram() != null) {
					// The URL appends getInstagramHandle to the Instagram base address.
					castDetailsActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.instagram.com/" + castDetailsState.getInstagramHandle())));
				} else {
					Toast.makeText(castDetailsActivity, "No Instagram Found", Toast.LENGTH_SHORT).show();
				}
				break;

			// Kind 2 starts a transfer only when the controller has a listener. That listener must
			// be a CallbackDispatcher2 whose target is the AddDownloadFragment that owns the
			// disposables and the repository.
			case 2:
				final CommentsController commentsController = (CommentsController) this.target;
				final TransferState streamingCommetnsState = (TransferState) this.data;
				if (commentsController.listener != null) {
					final AddDownloadFragment streamingCommentsDialog = (AddDownloadFragment) ((CallbackDispatcher2) commentsController.listener).target;
					final CompositeDisposable streamingCommentsDialogViewModel = streamingCommentsDialog.disposables;
					final CommentsRepository streamingCommentsDialogHelper = streamingCommentsDialog.repository;
					Objects.requireNonNull(streamingCommentsDialogHelper);
					// When the state's name equals the current path, the path is replaced by the
					// saved preference, or by the storage helper's default when no path was saved.
					// In every other case the path is kept.
					if (streamingCommetnsState.name.equals(streamingCommentsDialogHelper.params.path)) {
						String string = streamingCommentsDialogHelper.pref.getSavedPath();
						if (string == null)
							string = ((StorageHelper) streamingCommentsDialogHelper.storage).getDefaultPath();
						streamingCommentsDialogHelper.params.path = string;
					}
					final CommentPoster streamingCommentsDialogHelper2 = new CommentPoster(streamingCommentsDialogHelper, streamingCommetnsState, 0);
					// CommentPoster runs as the Completable's action on the io scheduler. Adding
					// the subscription to the fragment's CompositeDisposable ties its cancellation
					// to the fragment's other work.
					streamingCommentsDialogViewModel.add(Completable.fromAction(streamingCommentsDialogHelper2).subscribeOn(Schedulers.io()).subscribe());
				}
				break;

			// Kind 3 handles a tap on a file picker row. The '..' entry moves to the parent
			// directory, node type 0 enters the named directory, and node type 1 returns the file
			// as the dialog result when showMode is 0. Any other combination does nothing.
			case 3:
				final FileManagerAdapter.ViewHolder.FileManagerBinder fileManagerBinder = (FileManagerAdapter.ViewHolder.FileManagerBinder) this.target;
				final FileNode fileNode = (FileNode) this.data;
				final int i3 = FileManagerAdapter.ViewHolder.VIEW_TYPE;
				if (fileManagerBinder != null) {
					// The binder is cast straight to FileManagerDialog, so this kind only works
					// when the dialog itself is the registered binder.
					final FileManagerDialog fileManagerDialog = (FileManagerDialog) fileManagerBinder;

					if (!fileNode.name.equals("..")) {
						if (fileNode.nodeType == 0) {
							try {
								// A SecurityException reports denied permission; an IOException is
								// logged with its stack trace and shown to the user. In either
								// case the branch returns without touching the result.
								fileManagerDialog.viewModel.enterDirectory(fileNode.name);
							}
							catch (final SecurityException e) {
								fileManagerDialog.permissionDenied();
							}
							catch (final IOException e) {
								Log.e("FileManagerDialog", Log.getStackTraceString(e));
								fileManagerDialog.showError(e);
							}
							return;
						}
						// Files are picked only when showMode is 0. In any other mode a file tap
						// falls through to the return and is ignored.
						if (fileNode.nodeType == 1 && fileManagerDialog.viewModel.config.showMode == 0) {
							// prepareResult runs before the intent is built, ahead of setResult
							// and finish.
							fileManagerDialog.prepareResult();
							final String name = fileNode.name;
							final Intent intent2 = new Intent();
							try {
								final String currentPath = fileManagerDialog.viewModel.state.currentPath;
								Uri fromFile = null;
								// A null current path leaves the intent's data null, so the caller
								// still receives RESULT_OK but with no Uri.
								if (currentPath != null) {
									final File file = new File(currentPath, name);
									// An unreadable file is turned into a SecurityException, so it
									// takes the permission-denied path and the dialog stays open.
									if (!file.canRead()) {
										throw new SecurityException("Permission denied");
									}
									fromFile = Uri.fromFile(file);
								}
								intent2.setData(fromFile);
							}
							catch (final SecurityException ex) {
								fileManagerDialog.permissionDenied();
								return;
							}
							fileManagerDialog.setResult(-1, intent2);
							fileManagerDialog.finish();
						}
						return;
					}
					// Reached only for the '..' entry. The view model moves to the parent of the
					// current path when that parent is readable; nothing happens when the current
					// path is null.
					try {
						final FileManagerViewModel f = fileManagerDialog.viewModel;
						final String c2 = f.state.currentPath;
						if (c2 != null) {
							final File file2 = new File(c2);
							if (!file2.getParentFile().canRead()) {
								throw new SecurityException("Permission denied");
							}
							// For /sdcard/Music the new path is /sdcard.
							f.setPath(file2.getParent());
						}
					}
					catch (final SecurityException e2) {
						fileManagerDialog.permissionDenied();
					}
				}
				break;

			// Kinds 4 and 5 act the same for two settings dialog adapters: they open
			// SettingsActivity from the owning adapter's context, then dismiss the dialog passed
			// as data.
			case 4:
				final SettingsDialogAdapter.SettingsDialogHolder settingsDialogHolder = (SettingsDialogAdapter.SettingsDialogHolder) this.target;
				final Dialog dialog = (Dialog) this.data;
				settingsDialogHolder.owner.context.startActivity(new Intent(settingsDialogHolder.owner.context, SettingsActivity.class));
				dialog.dismiss();
				break;

			case 5:
				final SettingsDialogAdapterTwo.SettingsDialogHolderTwo settingsDialogHolderTwo = (SettingsDialogAdapterTwo.SettingsDialogHolderTwo) this.target;
				final Dialog dialog2 = (Dialog) this.data;
				settingsDialogHolderTwo.owner.context.startActivity(new Intent(settingsDialogHolderTwo.owner.context, SettingsActivity.class));
				dialog2.dismiss();
				break;

			// Kinds 6 and 7 open the anime or movie detail screen, passing the Media under the
			// extra key movie; both screens read the same key.
			case 6:
				final AnimeListAdapter.AnimeNavigator animeNavigator = (AnimeListAdapter.AnimeNavigator) this.target;
				final Media media2 = (Media) this.data;
				final int i4 = AnimeListAdapter.AnimeNavigator.VIEW_TYPE;
				Objects.requireNonNull(animeNavigator);
				final Intent intent2 = new Intent(animeNavigator.owner.context, AnimeDetailsActivity.class);
				intent2.putExtra("movie", media2);
				animeNavigator.owner.context.startActivity(intent2);
				break;

			case 7:
				final MovieListAdapter.MovieNavigator movieNavigator = (MovieListAdapter.MovieNavigator) this.target;
				final Media media3 = (Media) this.data;
				final int i5 = MovieListAdapter.MovieNavigator.VIEW_TYPE;
				Objects.requireNonNull(movieNavigator);
				final Intent intent3 = new Intent(movieNavigator.owner.context, MovieDetailsActivity.class);
				intent3.putExtra("movie", media3);
				movieNavigator.owner.context.startActivity(intent3);
				break;

			// Kind 8 builds a bottom report dialog showing the media title and poster. Its report
			// button hands the activity, the text field, the title and the dialog to
			// QualityOptionClickListener2.
			case 8:
				final MovieDetailsActivity movieDetailsActivity = (MovieDetailsActivity) this.target;
				final Media media4 = (Media) this.data;
				final int defaultFlag = MovieDetailsActivity.DEFAULT_FLAG;
				Objects.requireNonNull(movieDetailsActivity);
				final String title = media4.getTitle();
				final String posterPath = media4.getPosterPath();
				final Dialog dialog3 = new Dialog(movieDetailsActivity);
				// Feature 1 is Window.FEATURE_NO_TITLE. It must be requested before
				// setContentView, or the window throws.
				dialog3.requestWindowFeature(1);
				dialog3.setContentView(R.layout.dialog_report);
				dialog3.setCancelable(false);
				dialog3.getWindow().setBackgroundDrawable(new ColorDrawable(0));
				// The attributes are copied from the window and changed on the copy: gravity 80 is
				// Gravity.BOTTOM and -1 is MATCH_PARENT. The copy is applied to the window after
				// each show call.
				final WindowManager.LayoutParams attributes3 = new WindowManager.LayoutParams();
				attributes3.copyFrom(dialog3.getWindow().getAttributes());
				attributes3.gravity = 80;
				attributes3.width = -1;
				attributes3.height = -1;
				final EditText editText = (EditText) dialog3.findViewById(R.id.et_post);
				final TextView textView = (TextView) dialog3.findViewById(R.id.movietitle);
				final ImageView imageView = (ImageView) dialog3.findViewById(R.id.image_movie_poster);
				textView.setText(title);
				ImageLoader.loadImage(movieDetailsActivity, imageView, posterPath);
				dialog3.findViewById(R.id.bt_close).setOnClickListener(new DismissClickListener(dialog3, 7));
				dialog3.findViewById(R.id.view_report).setOnClickListener(new QualityOptionClickListener2(movieDetailsActivity, editText, title, dialog3, 1));
				dialog3.show();
				dialog3.getWindow().setAttributes(attributes3);
				// Setting a listener on bt_close again replaces the one set above, so the close
				// button runs DismissDialogListener2.
				dialog3.findViewById(R.id.bt_close).setOnClickListener(new DismissDialogListener2(dialog3, 6));
				dialog3.show();
				dialog3.getWindow().setAttributes(attributes3);
				return;

			case 9:
				final FavouriteAdapter.FavouriteViewHolder favouriteViewHolder = (FavouriteAdapter.FavouriteViewHolder) this.target;
				final Media favoriteMedia = (Media) this.data;
				// A movie's card opens the movie, as its tap does.
				if (!"serie".equals(favoriteMedia.getType())) {
					// The delegate is built on each click and invoked directly with the same view,
					// so non-serie favourites reuse SubscribeClickListener's kind 11 code.
					new SubscribeClickListener(favouriteViewHolder, favoriteMedia, 11).onClick(paramView);
					break;
				}
				// A serie favourite is looked up by id on the io scheduler, and the result is
				// handled on the main thread by a SeriesSearchObserver bound to this holder.
				favouriteViewHolder.owner.posterLoader.searchSerie(favoriteMedia.getId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SeriesSearchObserver(favouriteViewHolder));
				break;

			// Kind 10 asks for confirmation before removing a media from the watching history, in
			// a bottom dialog with the same window setup as kind 8.
			case 10:
				final StreamingMediaAdapter.StreamingMediaViewHolder streamingMediaViewHolder = (StreamingMediaAdapter.StreamingMediaViewHolder) this.target;
				final Media media5 = (Media) this.data;
				final int viewType = StreamingMediaAdapter.StreamingMediaViewHolder.VIEW_TYPE;
				Objects.requireNonNull(streamingMediaViewHolder);
				final Dialog dialog4 = new Dialog(streamingMediaViewHolder.owner.context);
				dialog4.requestWindowFeature(1);
				dialog4.setContentView(R.layout.dialog_remove_movie_from_history);
				dialog4.setCancelable(false);
				dialog4.getWindow().setBackgroundDrawable(new ColorDrawable(0));
				final WindowManager.LayoutParams attributes4 = new WindowManager.LayoutParams();
				attributes4.copyFrom(dialog4.getWindow().getAttributes());
				attributes4.gravity = 80;
				attributes4.width = -1;
				attributes4.height = -1;
				final TextView textView2 = (TextView) dialog4.findViewById(R.id.movietitle);
				((TextView) dialog4.findViewById(R.id.text_overview_label)).setText(streamingMediaViewHolder.owner.context.getString(R.string.are_you_sure_to_delete_from_your_watching_history) + " " + media5.getName() + streamingMediaViewHolder.owner.context.getString(R.string.from_your_lists));
				textView2.setText(media5.getName());
				// The delete view hands the holder, the media and the dialog to
				// MultiActionClickListener2; the cancel and close views only dismiss the dialog.
				dialog4.findViewById(R.id.view_delete_from_history).setOnClickListener(new MultiActionClickListener2(streamingMediaViewHolder, media5, dialog4, 1));
				dialog4.findViewById(R.id.text_view_cancel).setOnClickListener(new DismissClickListener4(dialog4, 8));
				dialog4.show();
				dialog4.getWindow().setAttributes(attributes4);
				dialog4.findViewById(R.id.bt_close).setOnClickListener(new DismissClickListener(dialog4, 9));
				dialog4.show();
				dialog4.getWindow().setAttributes(attributes4);
				return;

			// Kind 11 plays a link chosen from a list inside the player. Embed links open
			// EmbedActivity, resolvable links go through LinkResolver, and other links play at
			// once. The embed test runs first, so a link flagged as both embed and resolvable
			// opens as an embed.
			case 11:
				final ItemListAdapter.ItemViewHolder itemViewHolder = (ItemListAdapter.ItemViewHolder) this.target;
				final MediaLink mediaLink = (MediaLink) this.data;
				final int holderType = ItemListAdapter.ItemViewHolder.viewType;
				Objects.requireNonNull(itemViewHolder);
				if (mediaLink.getEmbed() == 1) {
					final String link = mediaLink.getLink();
					final Intent intent4 = new Intent(itemViewHolder.owner.context, EmbedActivity.class);
					intent4.putExtra("link", link);
					itemViewHolder.owner.context.startActivity(intent4);
					return;
				}
				if (mediaLink.getResolvable() == 1) {
					final LinkResolver linkResolver = new LinkResolver(itemViewHolder.owner.context);
					// apiKey and userAgent are static, so every LinkResolver shares them. A
					// null or empty key from settings leaves whatever apiKey was set before.
					if (itemViewHolder.owner.settings.getSettings().getResolverKey() != null && !itemViewHolder.owner.settings.getSettings().getResolverKey().isEmpty()) {
						LinkResolver.apiKey = itemViewHolder.owner.settings.getSettings().getResolverKey();
					}
					final String defaultKey = Constants.RESOLVER_KEY;
					// userAgent is reassigned from Constants.RESOLVER_KEY on every resolvable
					// click, whatever the settings hold.
					LinkResolver.userAgent = defaultKey;
					// The SourcePicker listener, which gets the holder and the link, is attached
					// before resolve is called.
					linkResolver.listener = new SourcePicker(itemViewHolder, mediaLink);
					linkResolver.resolve(mediaLink.getLink());
					return;
				}
				// Direct links keep the current playback context. Every request field except the
				// url and link type is read from the player's controller. owner.context must be an
				// EasyPlexMainPlayer, or these casts throw.
				final String mediaKey = ((PlayerController) ((EasyPlexMainPlayer) itemViewHolder.owner.context).getPlayerController()).getMediaKey();
				final String providerName = ((PlayerController) ((EasyPlexMainPlayer) itemViewHolder.owner.context).getPlayerController()).getProviderName();
				final String mediaType = ((PlayerController) ((EasyPlexMainPlayer) itemViewHolder.owner.context).getPlayerController()).getMediaType();
				final String tokenKey = ((PlayerController) ((EasyPlexMainPlayer) itemViewHolder.owner.context).getPlayerController()).getTokenKey();
				final String value = String.valueOf(((PlayerController) ((EasyPlexMainPlayer) itemViewHolder.owner.context).getPlayerController()).getShareUri());
				final String serverName = ((PlayerController) ((EasyPlexMainPlayer) itemViewHolder.owner.context).getPlayerController()).getServerName();
				// The request is stored as the owner's currentSource and then passed to
				// preparePlayback. The null arguments fill request fields that the list does not
				// supply.
				itemViewHolder.owner.currentSource =
						PlaybackRequest.create(
				mediaKey, providerName, tokenKey, mediaType, serverName, mediaLink.getLink(),
				value, null, null, null,
								null, null, null, null,
								null, null, ((PlayerController) ((EasyPlexMainPlayer) itemViewHolder.owner.context).getPlayerController()).getAdProgress(), mediaLink.getLinkType(), null,
								((PlayerController) ((EasyPlexMainPlayer) itemViewHolder.owner.context).getPlayerController()).getEpisodeUrl(),
								((PlayerController) ((EasyPlexMainPlayer) itemViewHolder.owner.context).getPlayerController()).getSourceName(),
								((PlayerController) ((EasyPlexMainPlayer) itemViewHolder.owner.context).getPlayerController()).bottomSheetBehavior.get(),
								((PlayerController) ((EasyPlexMainPlayer) itemViewHolder.owner.context).getPlayerController()).bottomSheetDialog.get(),
								((PlayerController) ((EasyPlexMainPlayer) itemViewHolder.owner.context).getPlayerController()).getErrorMessage(), null,
								((PlayerController) ((EasyPlexMainPlayer) itemViewHolder.owner.context).getPlayerController()).mediaState.get(),
								((PlayerController) ((EasyPlexMainPlayer) itemViewHolder.owner.context).getPlayerController()).getStreamType(),
								((PlayerController) ((EasyPlexMainPlayer) itemViewHolder.owner.context).getPlayerController()).getLanguage(),
								((PlayerController) ((EasyPlexMainPlayer) itemViewHolder.owner.context).getPlayerController()).playbackState.get());
				// Playback is prepared on the player activity, then its buffering view is hidden
				// through the owner's host, which must also be an EasyPlexMainPlayer.
				final ItemListAdapter owner = itemViewHolder.owner;
				((EasyPlexMainPlayer) owner.context).preparePlayback(owner.currentSource);
				((EasyPlexMainPlayer) itemViewHolder.owner.host).hideBufferingView(true);
				break;

			// Kind 12 opens SettingsActivity from the episode screen and dismisses the dialog
			// passed as data.
			case 12:
				final EpisodeDetailsActivity episodeDetailsActivity = (EpisodeDetailsActivity) this.target;
				final Dialog dialog5 = (Dialog) this.data;
				final int t = EpisodeDetailsActivity.DEFAULT_FLAG;
				Objects.requireNonNull(episodeDetailsActivity);
				episodeDetailsActivity.startActivity(new Intent(episodeDetailsActivity, SettingsActivity.class));
				dialog5.dismiss();
				break;

			// Kind 13 opens the comments dialog for a serie when the session has a token;
			// otherwise it shows a login snackbar.
			case 13:
				final SerieDetailsActivity serieDetailsActivity = (SerieDetailsActivity) this.target;
				final Media media6 = (Media) this.data;

				if (serieDetailsActivity.authManager.getSession().getToken() != null) {
					final String id = media6.getId();
					// A new ChatAdapter replaces the activity's comments adapter each time the
					// dialog opens. Its click listener carries the serie id through
					// ActionDispatcher kind 7.
					serieDetailsActivity.commentsAdapter = new ChatAdapter();
					final Dialog dialog6 = new Dialog(serieDetailsActivity);
					dialog6.requestWindowFeature(1);
					dialog6.setContentView(R.layout.dialog_comments);
					dialog6.setCancelable(false);
					dialog6.getWindow().setBackgroundDrawable(new ColorDrawable(0));
					final WindowManager.LayoutParams attributes6 = new WindowManager.LayoutParams();
					attributes6.copyFrom(dialog6.getWindow().getAttributes());
					attributes6.width = -1;
					attributes6.height = -1;
					attributes6.gravity = 80;
					final RecyclerView recyclerView3 = (RecyclerView) dialog6.findViewById(R.id.rv_comments);
					recyclerView3.setHasFixedSize(true);
					recyclerView3.setNestedScrollingEnabled(false);
					// Orientation 1 is LinearLayoutManager.VERTICAL, not reversed.
					recyclerView3.setLayoutManager(new LinearLayoutManager(serieDetailsActivity, 1, false));
					recyclerView3.addItemDecoration(new SpacingItemDecoration(1, ImageLoader.dpToPx(serieDetailsActivity, 0), true));
					serieDetailsActivity.commentsAdapter.clickListener = new ActionDispatcher(serieDetailsActivity, id, 7);
					final TextView textView3 = (TextView) dialog6.findViewById(R.id.comment_total);
					final FloatingActionButton floatingActionButton = (FloatingActionButton) dialog6.findViewById(R.id.add_comment_btn);
					final EditText editText2 = (EditText) dialog6.findViewById(R.id.comment_message);
					final LinearLayout linearLayout = (LinearLayout) dialog6.findViewById(R.id.no_comment_found);
					// The id must be a decimal integer string, because Integer.parseInt throws
					// NumberFormatException otherwise. Loaded comments arrive through
					// commentsLiveData, which the observer below renders into the dialog's views.
					serieDetailsActivity.viewModel.loadComments(Integer.parseInt(id));
					final SerieCommentsObserver commentsObserver = new SerieCommentsObserver(serieDetailsActivity, recyclerView3, linearLayout, textView3, floatingActionButton, editText2, id);
					serieDetailsActivity.viewModel.commentsLiveData.observe(serieDetailsActivity, commentsObserver);
					// The observer is bound to the activity's lifecycle, not the dialog's, so the
					// dismiss listener removes it. Without this, each reopening would add another
					// observer that still feeds the views of a closed dialog.
					dialog6.setOnDismissListener(dialogInterface -> serieDetailsActivity.viewModel.commentsLiveData.removeObserver(commentsObserver));
					dialog6.show();
					dialog6.getWindow().setAttributes(attributes6);
					dialog6.findViewById(R.id.bt_close).setOnClickListener(new DismissClickListener2(dialog6, 14));
					dialog6.show();
					dialog6.getWindow().setAttributes(attributes6);
					return;
				}
				// Duration 0 is Snackbar.LENGTH_LONG. The empty-text snackbar serves as a frame:
				// its background is made transparent, its padding is cleared, and the login layout
				// is inserted at index 0.
				final Snackbar snackbar = Snackbar.make(serieDetailsActivity.binding.rootLayout, "", 0);
				final View inflate = serieDetailsActivity.getLayoutInflater().inflate(R.layout.snackbar_login, null);
				snackbar.getView().setBackgroundColor(0);
				final Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
				snackbarLayout.setPadding(0, 0, 0, 0);
				// The login prompt's button passes the activity and the snackbar to
				// ClickDispatcher2 kind 10.
				inflate.findViewById(R.id.tv_undo).setOnClickListener(new ClickDispatcher2(serieDetailsActivity, snackbar, 10));
				snackbarLayout.addView(inflate, 0);
				snackbar.show();
				break;

			// Kind 14 clears the stored history through the repository, shows a short toast and
			// dismisses the confirming dialog; duration 0 is Toast.LENGTH_SHORT.
			case 14:
				final SettingsActivity settingsActivity = (SettingsActivity) this.target;
				final Dialog dialog7 = (Dialog) this.data;
				settingsActivity.mediaRepository.deleteHistory();
				Toast.makeText(settingsActivity, R.string.history_cleared, 0).show();
				dialog7.dismiss();
				break;

			// Kind 15 toggles the watchlist state of a streaming item. When online favorites are
			// enabled (setting value 1) and the session has a token, the server is called and the
			// subscribed flag flips. Otherwise the local store is checked by id, and the stream is
			// removed or added.
			case 15:
				final StreamingetailsActivity streamingetailsActivity = (StreamingetailsActivity) this.target;
				final Media media7 = (Media) this.data;

				if (streamingetailsActivity.settings.getSettings().getFavoriteOnline() == 1 && streamingetailsActivity.adManager.getSession().getToken() != null) {
					if (streamingetailsActivity.subscribed) {
						final CastViewHelper adsManager = streamingetailsActivity.adsManager;
						final String id2 = media7.getId();
						adsManager.api.removeFavoriteOnline(id2).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new FavoriteObserver(streamingetailsActivity));
						// The flag and icon change as soon as the request is subscribed, without
						// waiting for the server's answer; FavoriteObserver and WatchlistObserver
						// receive the outcome.
						streamingetailsActivity.subscribed = false;
						streamingetailsActivity.binding.favoriteIcon.setImageResource(R.drawable.add_from_queue);
						return;
					}

					final CastViewHelper adsManager2 = streamingetailsActivity.adsManager;
					final String id3 = media7.getId();
					adsManager2.api.addFavoriteOnline(id3).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new WatchlistObserver(streamingetailsActivity, media7));
					streamingetailsActivity.subscribed = true;
					streamingetailsActivity.binding.favoriteIcon.setImageResource(R.drawable.ic_in_favorite);
				} else {
					final Stream stream = streamingetailsActivity.stream;
					// Local state is read through analytics.hasStream with the id parsed as an
					// integer, so a non-numeric id throws NumberFormatException. The activity's
					// stream field, not media7, is what gets removed or added.
					if (streamingetailsActivity.analytics.hasStream(Integer.parseInt(media7.getId()))) {
						Timber.d("Removed From Watchlist", new Object[0]);
						final StreamingDetailViewModel detailViewModel = streamingetailsActivity.detailViewModel;
						Objects.requireNonNull(detailViewModel);
						Timber.d("Serie Removed From Watchlist");
						final CompositeDisposable disposable = detailViewModel.disposables;
						// CallbackAdapter kind 5 performs the removal as an io-scheduler
						// Completable held in the view model's disposables. The icon and toast
						// update without waiting for it to finish.
						final CallbackAdapter adapter = new CallbackAdapter(detailViewModel, stream, 5);
						disposable.add(Completable.fromAction(adapter).subscribeOn(Schedulers.io()).subscribe());
						streamingetailsActivity.binding.favoriteIcon.setImageResource(R.drawable.add_from_queue);
						Toast.makeText(streamingetailsActivity, "Removed From Watchlist", Toast.LENGTH_SHORT).show();
						return;
					}

					Timber.d("Added To Watchlist", new Object[0]);
					final StreamingDetailViewModel detailViewModel2 = streamingetailsActivity.detailViewModel;
					Objects.requireNonNull(detailViewModel2);
					Timber.d("Serie Added To Watchlist");
					final CompositeDisposable disposable2 = detailViewModel2.disposables;
					// MultiEventCallback kind 2 performs the insert the same way, again updating
					// the icon and toast without waiting for completion.
					final MultiEventCallback multiCallback = new MultiEventCallback(detailViewModel2, stream, 2);
					disposable2.add(Completable.fromAction(multiCallback).subscribeOn(Schedulers.io()).subscribe());
					streamingetailsActivity.binding.favoriteIcon.setImageResource(R.drawable.ic_in_favorite);
					Toast.makeText(streamingetailsActivity, "Added To Watchlist", Toast.LENGTH_SHORT).show();
				}
				return;
		}
	}
}
