/*
 * Bundles many unrelated UI and data callbacks into one class: each instance holds a target object
 * and a kind, and each interface method casts target to the type it expects and uses kind to pick
 * its behaviour. accept handles download-deletion dialog events, shows search results or logs
 * errors; apply builds paged LiveData for genre, movie or network queries; the other methods
 * refresh a genre screen, clear browser cookies, drop an overlay reference, delete watch history
 * or filter downloads. The same kind value means different things in different methods, and
 * onRefresh, onPreferenceClick and test ignore kind.
 */
package app.dispatch2;

import ad.GenreSpinnerHolder;


import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.CheckBox;

import androidx.fragment.app.DialogFragment;
import androidx.preference.Preference;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


import browser.BrowserCookies;

import callbacks.Notifier;

import click.DeleteDownloadsAction;
import click.EpisodeObserver;
import app.click.SubscriptionStateObserver;

import app.download.callback.DownloadListCallbacks;
import com.dordalia.R;
import com.dordalia.data.local.entity.History;
import com.dordalia.ui.animes.AnimeDetailsActivity;
import com.dordalia.ui.downloadmanager.core.model.data.entity.InfoAndPieces;
import com.dordalia.ui.streaming.StreamingetailsActivity;
import com.dordalia.ui.viewmodels.AnimeViewModel;
import com.dordalia.ui.viewmodels.GenresViewModel;
import com.dordalia.ui.viewmodels.LoginViewModel;
import com.dordalia.ui.viewmodels.MovieDetailViewModel;
import com.dordalia.ui.viewmodels.NetworksViewModel;
import com.dordalia.ui.viewmodels.PlayerViewModel;
import com.dordalia.ui.viewmodels.SettingsViewModel;
import com.google.android.gms.cast.framework.IntroductoryOverlay;
import com.google.android.material.snackbar.Snackbar;

import dialogs.BaseDialogFragment;


import app.download.filter.InfoAndPiecesPredicate;

import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import androidx.work.impl.utils.futures.SettableFuture;

import genresource.GenreListSourceFactory;

import handlers.SettingsDialogHolder;

import java.util.concurrent.Executor;

import app.media.paging2.MediaDataSourceFactory;

import moviesource.MovieSourceFactory;

import io.reactivex.internal.observers.ConsumerSingleObserver;


import preferences.BrowserPreferences;

import io.reactivex.SingleSource;

import app.repository.ContentRepository;

import runnables.TaskRunnable;

import app.search.SearchRequest;

import searchresult.SearchResults;

import selection.SelectionMode;

import settings.SettingsProvider;

import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleMap;

import transform.ValueMapper;

import io.reactivex.functions.Action;
import timber.log.Timber;
import io.reactivex.disposables.CompositeDisposable;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PageKeyedDataSource;
import androidx.paging.PagedList;
import androidx.paging.LivePagedListBuilder;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.paging.DataSource;

public final class ViewEventDispatcher
        implements ValueMapper,
        com.google.android.gms.cast.framework.IntroductoryOverlay.OnOverlayDismissedListener,
        InfoAndPiecesPredicate,
        Preference.OnPreferenceClickListener,
        Action,
        Consumer<Object>,
        SwipeRefreshLayout.OnRefreshListener,
        Notifier.Listener {

    /**
     * The object each callback acts on; its required type depends on the method called and on
     * kind, and a mismatch throws ClassCastException at the cast.
     */
    public final Object target;
    // Selects which of the merged callbacks this instance performs.
    public final int kind;

    /**
     * Receives a dialog event for kind 2, search results for kind 6 and a throwable for every
     * other kind; kinds 9, 10, 12 and 13 pass the throwable to their view model's logError, and
     * any other kind only writes its message to the debug log.
     */
    @Override
    public void accept(Object obj) {
        switch (this.kind) {
            case 2:
                {
                    SubscriptionStateObserver fragment = (SubscriptionStateObserver) this.target;
                    BaseDialogFragment.Event event = (BaseDialogFragment.Event) obj;
                    String dialogTag = event.dialogTag;
                    // Only events from the dialog tagged delete_downloads_dialog are handled;
                    // events from other dialogs or with no tag are ignored, and nothing happens if
                    // the fragment holds no delete dialog.
                    if (dialogTag != null && dialogTag.equals("delete_downloads_dialog")) {
                        DialogFragment deleteDialog = fragment.deleteDialog;
                        if (deleteDialog != null) {
                            BaseDialogFragment.EventType type = event.type;
                            if (type == BaseDialogFragment.EventType.POSITIVE_BUTTON_CLICKED) {
                                Dialog dialog = deleteDialog.getDialog();
                                if (dialog != null) {
                                    // The checkbox state is read before dismissal and passed to
                                    // DeleteDownloadsAction as its second argument.
                                    boolean withFile = ((CheckBox) dialog.findViewById(R.id.delete_with_file))
                                            .isChecked();
                                    // The future goes to the repository's load; fromFuture emits
                                    // the future's value once it completes, SingleMap converts
                                    // that value with DownloadListCallbacks.TO_DOWNLOAD_INFOS, and
                                    // DeleteDownloadsAction receives the result.
                                    SettableFuture result = SettableFuture.create();
                                    fragment.repository.load(result);
                                    CompositeDisposable disposables = fragment.disposables;
                                    Single futureSingle = Single.fromFuture(result);
                                    DownloadListCallbacks mapper = DownloadListCallbacks.TO_DOWNLOAD_INFOS;
                                    SingleSource source = new SingleMap<>(futureSingle, mapper);
                                    DeleteDownloadsAction action = new DeleteDownloadsAction(fragment, withFile);
                                    Consumer<Throwable> onError = Functions.ON_ERROR_MISSING;
                                    // The observer pairs DeleteDownloadsAction with
                                    // Functions.ON_ERROR_MISSING.
                                    ConsumerSingleObserver observer = new ConsumerSingleObserver<>(action, onError);
                                    source.subscribe(observer);
                                    // Clearing the fragment's CompositeDisposable stops the result
                                    // from reaching DeleteDownloadsAction if it has not arrived
                                    // yet.
                                    disposables.add(observer);
                                }
                                // On a positive click, selection mode is finished and the dialog
                                // dismissed even when the dialog's window is null and no deletion
                                // was started.
                                SelectionMode selectionMode = fragment.selectionMode;
                                if (selectionMode != null) {
                                    selectionMode.finish();
                                }
                                fragment.deleteDialog.dismiss();
                            } else if (type == BaseDialogFragment.EventType.NEGATIVE_BUTTON_CLICKED) {
                                // A negative click closes the dialog without touching selection
                                // mode or starting a deletion.
                                deleteDialog.dismiss();
                            }
                        }
                    }
                    return;
                }
            case 6:
                {
                    SearchRequest searchFragment = (SearchRequest) this.target;
                    SearchResults results = (SearchResults) obj;
                    // Visibility 0 is View.VISIBLE and 8 is View.GONE. The container is shown for
                    // both outcomes, and exactly one of the results list and the empty view ends
                    // up visible.
                    searchFragment.binding.searchContainer.setVisibility(0);
                    if (results.getItems() != null && !results.getItems().isEmpty()) {
                        // The title gets the item count appended, so three results give the
                        // search_results string followed by " - 3".
                        searchFragment.binding.searchResultsTitle.setText(
                                searchFragment.getString(R.string.search_results) + " - " + results.getItems().size());
                        searchFragment.results = results.getItems();
                        searchFragment.binding.progressBar.setVisibility(8);
                        searchFragment.binding.resultsLayout.setVisibility(0);
                        searchFragment.binding.suggestionsLayout.setVisibility(8);
                        searchFragment.binding.recentLayout.setVisibility(8);
                        searchFragment.binding.resultsList.setVisibility(0);
                        searchFragment.binding.resultsHeader.setVisibility(0);
                        searchFragment.searchAdapter.addResults(results.getItems(), searchFragment.requireActivity(),
                                searchFragment.settingsManager, searchFragment.authManager,
                                searchFragment.tokenManager, searchFragment.mediaRepository,
                                searchFragment.menuHandler);
                        searchFragment.binding.emptyView.setVisibility(8);
                    } else {
                        // A null or empty item list hides the progress bar, results, suggestions
                        // and recent sections and shows only the empty view.
                        searchFragment.binding.progressBar.setVisibility(8);
                        searchFragment.binding.resultsLayout.setVisibility(8);
                        searchFragment.binding.suggestionsLayout.setVisibility(8);
                        searchFragment.binding.recentLayout.setVisibility(8);
                        searchFragment.binding.resultsList.setVisibility(8);
                        searchFragment.binding.emptyView.setVisibility(0);
                    }
                    return;
                }
            // Each error kind hands the throwable to the static logError of its own view model, so
            // target must be that view model type.
            case 9:
                AnimeViewModel.logError(((AnimeViewModel) this.target), (Throwable) obj);
                return;
            case 10:
                LoginViewModel.logError(((LoginViewModel) this.target), (Throwable) obj);
                return;
            case 12:
                PlayerViewModel.logError(((PlayerViewModel) this.target), (Throwable) obj);
                return;
            case 13:
                SettingsViewModel.logError(((SettingsViewModel) this.target), (Throwable) obj);
                return;
            default:
                // Kinds without a case, such as 0, 1, 3 or 4, cast obj to Throwable and log its
                // message at debug level; a null message is formatted as the text null.
                Throwable th = (Throwable) obj;
                Object[] args = {th.getMessage()};
                Timber.d("In onError()%s", args);
                return;
        }
    }

    /**
     * Maps a query string to LiveData of paged lists. Kind 0 uses a GenresViewModel with its
     * listPagingConfig, kind 1 uses a MovieDetailViewModel, and every other kind uses a
     * NetworksViewModel; each call builds a fresh source factory and runs page loads on the IO
     * executor.
     */
    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                {
                    GenresViewModel genresViewModel = (GenresViewModel) this.target;
                    String str = (String) obj;
                    SettingsProvider settingsProvider = genresViewModel.repository.settingsProvider;
                    GenreListSourceFactory factory = new GenreListSourceFactory(str, settingsProvider);
                    PagedList.Config config = genresViewModel.listPagingConfig;
                    return new LivePagedListBuilder<>((DataSource.Factory) factory, config).setFetchExecutor(ArchTaskExecutor.getIOThreadExecutor()).build();
                }
            case 1:
                {
                    MovieDetailViewModel movieDetailViewModel = (MovieDetailViewModel) this.target;
                    String str2 = (String) obj;
                    ContentRepository contentRepository = movieDetailViewModel.repository;
                    MutableLiveData<String> statusLiveData = movieDetailViewModel.statusLiveData;
                    SettingsProvider settingsProvider2 = contentRepository.settingsProvider;
                    // The movie factory is the only one here that also receives the view model's
                    // statusLiveData.
                    MovieSourceFactory factory = new MovieSourceFactory(str2, settingsProvider2, statusLiveData);
                    PagedList.Config config = movieDetailViewModel.pagingConfig;
                    return new LivePagedListBuilder<>((DataSource.Factory) factory, config).setFetchExecutor(ArchTaskExecutor.getIOThreadExecutor()).build();
                }
            default:
                {
                    NetworksViewModel networksViewModel = (NetworksViewModel) this.target;
                    String str3 = (String) obj;
                    SettingsProvider settingsProvider3 = networksViewModel.repository.settingsProvider;
                    MediaDataSourceFactory factory = new MediaDataSourceFactory(str3, settingsProvider3);
                    PagedList.Config config = networksViewModel.pagingConfig;
                    return new LivePagedListBuilder<>((DataSource.Factory) factory, config).setFetchExecutor(ArchTaskExecutor.getIOThreadExecutor()).build();
                }
        }
    }

    /**
     * Ignores kind: shows the loading layout at full opacity, hides the content and asks the
     * holder to reload; after 2000 ms it posts a TaskRunnable, built with the holder and 4, on the
     * main looper.
     */
    @Override
    public void onRefresh() {
        GenreSpinnerHolder genreSpinnerHolder = (GenreSpinnerHolder) target;
        genreSpinnerHolder.binding.loadingLayout.setVisibility(0);
        genreSpinnerHolder.binding.loadingLayout.setAlpha(1.0f);
        genreSpinnerHolder.binding.contentLayout.setVisibility(8);
        genreSpinnerHolder.reload();
        new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(genreSpinnerHolder, 4), 2000L);
    }

    /**
     * Ignores kind and the clicked preference: clears browser cookies, shows a short Snackbar (-1
     * is LENGTH_SHORT) on the preferences' root view, and returns true so the click counts as
     * handled.
     */
    @Override
    public boolean onPreferenceClick(Preference preference) {
        BrowserPreferences browserPreferences = (BrowserPreferences) this.target;
        BrowserCookies.clear();
        Snackbar.make(browserPreferences.rootView, R.string.pref_browser_delete_cookies_done, -1).show();
        return true;
    }

    /**
     * Kind 0 clears the overlay reference on AnimeDetailsActivity, and every other kind clears it
     * on StreamingetailsActivity.
     */
    @Override
    public void onOverlayDismissed() {
        switch (this.kind) {
            case 0:
                ((AnimeDetailsActivity) this.target).introductoryOverlay = null;
                return;
            default:
                ((StreamingetailsActivity) this.target).introductoryOverlay = null;
                return;
        }
    }

    /**
     * Kind 5 deletes the single History held by the SettingsDialogHolder reached through the
     * action handler's this$0; every other kind deletes all history through the repository's
     * historyDao.deleteAll.
     */
    @Override
    public void run() {
        switch (this.kind) {
            case 5:
                {
                    // The holder's history is read when run executes, so the entry deleted is
                    // whichever one the holder refers to at that moment.
                    SettingsDialogHolder holder = ((SettingsDialogHolder.ActionHandler) this.target).this$0;
                    ContentRepository contentRepository = holder.repository;
                    History history = holder.history;
                    contentRepository.historyDao.delete(history);
                    return;
                }
            default:
                ((ContentRepository) this.target).historyDao.deleteAll();
                return;
        }
    }

    /**
     * Ignores kind: an InfoAndPieces passes only if the episode observer's category, status, date
     * and search filters all accept it, checked in that order and stopping at the first rejection.
     */
    @Override
    public boolean test(Object obj) throws Exception {
        EpisodeObserver episodeObserver = (EpisodeObserver) this.target;
        InfoAndPieces infoAndPieces = (InfoAndPieces) obj;
        return episodeObserver.categoryFilter.test(infoAndPieces) && episodeObserver.statusFilter.test(infoAndPieces) && episodeObserver.dateFilter.test(infoAndPieces) && episodeObserver.searchFilter.test(infoAndPieces);
    }

    /**
     * Nothing here ties kind to target, so callers must pair each kind with a target of the type
     * the invoked method casts to.
     */
    public ViewEventDispatcher(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }
}
