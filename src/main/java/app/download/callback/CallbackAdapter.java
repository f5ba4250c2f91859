/*
 * Bridges RxJava, Volley, ExoPlayer and Cast callbacks to screens, view models and download
 * classes. Its behavior depends on which interface method is called and, for accept and run, on
 * kind. accept handles a single result or error, run saves a History row, and apply turns a list
 * of DownloadInfo into a filtered, sorted list; the other methods ignore kind. Both fields are
 * fixed at construction, so one instance can serve every emission it receives.
 * DownloadInfoConsumer uses kind 0 as the success callback of its checksum lookup.
 */
package app.download.callback;

import io.reactivex.Flowable;
import com.dordalia.R;
import com.dordalia.data.local.entity.History;
import com.dordalia.ui.downloadmanager.core.model.data.entity.DownloadInfo;
import com.dordalia.ui.downloadmanager.ui.browser.BrowserActivity;
import app.filemanager.FileManagerViewModel;
import com.dordalia.ui.moviedetails.MovieNotificationLaunchActivity;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.dordalia.ui.player.activities.EasyPlexPlayerActivity;
import com.dordalia.ui.viewmodels.LoginViewModel;
import com.dordalia.ui.viewmodels.PlayerViewModel;
import com.dordalia.ui.viewmodels.SerieDetailViewModel;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.gms.cast.framework.IntroductoryOverlay;

import app.cast.AppNextCloseCallback;
import app.choice.ChoiceListener;
import app.click.DownloadSortOptions;
import app.click.DownloadsViewModel;
import app.click.DownloadFilterState;
import app.download.compute.CalculationParams;
import app.download.compute.CalculationTask;
import app.download.filter.InfoAndPiecesPredicate;
import app.download.tasks.DownloadRepository;
import app.player.callbacks.AdEventHandler;
import app.repository.ContentRepository;
import app.sources.DownloadCallback;
import app.ui.bookmarks.CallbackSwitch;
import app.ui.handlers.ApplovinAdListener;
import app.util.DialogUtils;
import app.util.DownloadItemComparator;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

import com.android.volley.VolleyError;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * One adapter serves many callback interfaces. kind selects the branch in accept and run, and
 * target is cast to the type that branch expects. A kind paired with another target type throws
 * ClassCastException.
 */
public final class CallbackAdapter implements Consumer, Function, Action, IntroductoryOverlay.OnOverlayDismissedListener,
        AdsLoader.Provider, com.android.volley.Response.ErrorListener {
    /**
     * Read only by accept and run; apply, c, onErrorResponse, getAdsLoader and onOverlayDismissed
     * behave the same for every kind.
     */
    public final int kind;
    public final Object target;

    /**
     * Target comes first and kind second, the reverse of the field order, so swapped arguments
     * would not compile only if the target were an int.
     */
    public CallbackAdapter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Any kind without its own case, including 5 and 7 which run uses, reaches the default branch
     * here and is treated as a SerieDetailViewModel error.
     */
    @Override
    public void accept(Object obj) {
        switch (this.kind) {
            case 0:
                // Kind 0 re-checks a finished download's file; obj is the row just reloaded from
                // the database.
                AdMobShowListener adMobShowListener = (AdMobShowListener) this.target;
                DownloadInfo downloadInfo = (DownloadInfo) obj;
                // A passed check sets status 200 and clears the message; a failed one sets 490
                // with the localized checksum error, so the saved row records the outcome either
                // way.
                if (adMobShowListener.verifyChecksum(downloadInfo)) {
                    downloadInfo.statusCode = 200;
                    downloadInfo.statusMsg = null;
                } else {
                    downloadInfo.statusCode = 490;
                    downloadInfo.statusMsg = adMobShowListener.context.getString(R.string.error_verify_checksum);
                }
                ((DownloadRepository) adMobShowListener.repo).saveDownload(downloadInfo, false, false);
                return;
            case 1:
                BrowserActivity browserActivity = (BrowserActivity) this.target;
                // The Throwable is not inspected; any failure just ends the progress state.
                Throwable error = (Throwable) obj;
                browserActivity.inProgress = false;
                // Rebuilding the options menu lets it reflect inProgress being false.
                browserActivity.invalidateOptionsMenu();
                return;
            case 2:
                CalculationTask calculationTask = (CalculationTask) this.target;
                String str = (String) obj;
                CalculationParams calculationParams = calculationTask.params;
                // The result string is stored before the status turns CALCULATED, so anything
                // reading the result on that status change already finds it.
                calculationParams.result = str;
                calculationParams.notifyPropertyChanged(20);
                calculationTask.params.setStatus(CalculationParams.Status.CALCULATED);
                return;
            case 3:
                ((FileManagerViewModel) this.target).updateFiles((List) obj);
                return;
            case 10:
                // Kinds 10 and 11 pass the error to static handlers that take the view model as an
                // explicit argument.
                LoginViewModel.handleError((LoginViewModel) this.target, (Throwable) obj);
                return;
            case 11:
                PlayerViewModel.handleError((PlayerViewModel) this.target, (Throwable) obj);
                return;
            default:
                SerieDetailViewModel.handleError((SerieDetailViewModel) this.target, (Throwable) obj);
        }
    }

    /**
     * Returns a Single that emits the list after both filters, the CallbackSwitch.CALLBACK_1
     * mapping and sorting by the view model's comparator. The filter and sort objects are read now
     * and used when the Single is subscribed. An empty input list gives an empty result list.
     */
    @Override
    public Object apply(Object obj) {
        DownloadsViewModel downloadsViewModel = (DownloadsViewModel) this.target;
        List<DownloadInfo> list = (List) obj;
        int i = DownloadsViewModel.flags;
        Objects.requireNonNull(downloadsViewModel);
        // A null list fails here with "source is null" before any stream is built.
        Objects.requireNonNull(list, "source is null");
        InfoAndPiecesPredicate filter = downloadsViewModel.filter;
        Objects.requireNonNull(filter, "predicate is null");
        DownloadSortOptions sortOptions = downloadsViewModel.sortOptions;
        // Second filter stage built from the same sort options; an item survives only if both the
        // view model's predicate and this state accept it.
        DownloadFilterState filterState = new DownloadFilterState(sortOptions, 3);
        DownloadItemComparator comparator = downloadsViewModel.sortOptions.comparator;
        Objects.requireNonNull(comparator, "sortFunction");
        // sorted buffers every filtered item before emitting, so the comparator sees the whole
        // set, and toList gathers the result into one list.
        return Flowable.fromIterable(list).filter(filter).filter(filterState).map(CallbackSwitch.CALLBACK_1).sorted(comparator).toList();
    }

    /**
     * Ignores the Volley error and signals onError on the target's callback; target must be a
     * DownloadCallback reached through the ChoiceListener cast.
     */
    public void c(VolleyError u_2) {
        ((DownloadCallback) ((ChoiceListener) this.target)).callback.onError();
    }

    /** Volley's name for {@link #c(VolleyError)}. */
    @Override
    public void onErrorResponse(VolleyError error) {
        c(error);
    }

    /**
     * Builds an IMA loader only when the item limit is 0, an IMA ad tag is configured and the
     * user's ads flag is non-zero. The loader is created once per activity and then reused, while
     * setPlayer runs on every call that meets the conditions. When they fail, whatever loader
     * already exists is returned, which is null if none was built.
     */
    @Override
    public AdsLoader getAdsLoader(MediaItem.AdsConfiguration adsConfiguration) {
        EasyPlexPlayerActivity easyPlexPlayerActivity = (EasyPlexPlayerActivity) this.target;
        if (DialogUtils.getItemLimit(easyPlexPlayerActivity.mediaModel) == 0 && easyPlexPlayerActivity.settingsManager.getSettings().getImaAdTag() != null && easyPlexPlayerActivity.authManager.getUserInfo().getAdsFlag() != 0) {
            if (easyPlexPlayerActivity.adsLoader == null) {
                easyPlexPlayerActivity.adsLoader = new ImaAdsLoader.Builder(easyPlexPlayerActivity).setAdEventListener(new AdEventHandler(easyPlexPlayerActivity)).build();
            }
            easyPlexPlayerActivity.adsLoader.setPlayer(easyPlexPlayerActivity.player);
        }
        return easyPlexPlayerActivity.adsLoader;
    }

    /**
     * Drops the activity's reference to the Cast introductory overlay once the user dismisses it.
     */
    @Override
    public void onOverlayDismissed() {
        ((MovieNotificationLaunchActivity) this.target).introductoryOverlay = null;
    }

    /**
     * Each branch persists the History held by its owner through that owner's repository
     * historyDao.
     */
    @Override
    public void run() {
        switch (this.kind) {
            case 5:
                // Kind 5 and the default branch reach the repository through an outer object,
                // while kind 7 reads it directly from the player.
                ApplovinAdListener applovinAdListener = ((ApplovinAdListener.SettingsDialogHolderTwo) this.target).outer;
                ContentRepository contentRepository = applovinAdListener.contentRepository;
                History history = applovinAdListener.history;
                contentRepository.historyDao.saveHistory(history);
                return;
            case 7:
                EasyPlexMainPlayer easyPlexMainPlayer = (EasyPlexMainPlayer) this.target;
                easyPlexMainPlayer.repository.historyDao.saveHistory(easyPlexMainPlayer.history);
                return;
            default:
                AppNextCloseCallback appNextCloseCallback = ((AppNextCloseCallback.CastMediaHandler) this.target).outer;
                appNextCloseCallback.contentRepository.historyDao.saveHistory(appNextCloseCallback.history);
                return;
        }
    }
}
