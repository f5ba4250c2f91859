/*
 * Routes several RxJava and callback interfaces through one object, with kind fixed at
 * construction choosing the branch in each method. target holds the object the branch works on,
 * and every branch casts it to the type that kind expects, so a mismatched target fails with
 * ClassCastException. accept reacts to dialog button events and to errors passed to view models.
 * apply either returns a fixed bookmark or turns a query into a search call. run writes a history
 * record or clears media, and test filters download entries by a search query.
 */
package app.listeners;

import io.reactivex.schedulers.Schedulers;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextUtils;

import com.dordalia.data.local.entity.History;
import com.dordalia.ui.downloadmanager.core.model.data.entity.BrowserBookmark;
import com.dordalia.ui.downloadmanager.core.model.data.entity.DownloadInfo;
import com.dordalia.ui.downloadmanager.core.model.data.entity.InfoAndPieces;
import com.dordalia.ui.downloadmanager.ui.errorreport.ErrorReportActivity;
import com.dordalia.ui.seriedetails.EpisodeDetailsActivity;
import com.dordalia.ui.viewmodels.LoginViewModel;
import com.dordalia.ui.viewmodels.MovieDetailViewModel;
import com.dordalia.ui.viewmodels.PlayerViewModel;
import com.dordalia.ui.viewmodels.SearchViewModel;
import com.dordalia.ui.viewmodels.SettingsViewModel;
import com.google.android.material.textfield.TextInputEditText;

import app.ui.handlers.DetailScreen;
import app.click.DownloadFilterState;
import app.download.filter.InfoAndPiecesPredicate;
import app.repository.ContentRepository;
import app.ui.handlers.DetailScreen;
import io.reactivex.functions.Action;
import callbacks.Task;
import callbacks.ValueMapper;
import dialogs.BaseDialogFragment;
import io.reactivex.functions.Consumer;
import functions.ItemMapper;
import org.acra.dialog.CrashReportDialogHelper;
import app.search.SearchRequest;
import settings.BatterySettingsFragment;
import tasks.DispatchingRunnable;

// One listener type for several callbacks; kind selects the behaviour.
public final class DispatchingListener implements Consumer<Object>, ItemMapper, InfoAndPiecesPredicate, Action, ValueMapper, Task {
    /**
     * Which kinds count depends on the method called. accept handles 1, 3, 8, 9 and 11, and every
     * other kind goes to SettingsViewModel. apply handles 0, and every other kind is a search. run
     * handles 4, 6 and 7, and every other kind clears mediaDao. test ignores kind.
     */
    public final int kind;
    /**
     * The type of target depends on both kind and the method called, and each case casts it.
     */
    public final Object target;

    public DispatchingListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object p1) {
        switch (kind) {
            case 1:
                {
                    ErrorReportActivity activity = (ErrorReportActivity) target;
                    BaseDialogFragment.Event event = (BaseDialogFragment.Event) p1;
                    String tag = event.dialogTag;
                    // Only events from the "error_dialog" tag are handled, and only while the
                    // activity still holds that dialog.
                    if (tag != null && tag.equals("error_dialog") && activity.errorDialog != null) {
                        switch (event.type) {
                            case POSITIVE_BUTTON_CLICKED:
                                {
                                    // If the dialog is already gone, a positive click does nothing
                                    // and the activity is not finished.
                                    Dialog dialog = activity.errorDialog.getDialog();
                                    if (dialog != null) {
                                        Editable text = ((TextInputEditText) dialog.findViewById(com.dordalia.R.id.comment))
                                                .getText();
                                        // The comment is null when the field has no Editable.
                                        String comment = text == null ? null : text.toString();
                                        CrashReportDialogHelper sender = activity.reportSender;
                                        // The report is sent on a new thread so the UI thread is
                                        // not blocked, and finish runs right away without waiting
                                        // for the send.
                                        new Thread(new CrashReportSendTask(sender, comment, null, 3)).start();
                                        activity.finish();
                                    }
                                    break;
                                }
                            case NEGATIVE_BUTTON_CLICKED:
                                {
                                    CrashReportDialogHelper sender = activity.reportSender;
                                    // The negative path passes only the sender to a
                                    // DispatchingRunnable with kind 9 on its own thread, and then
                                    // finishes as well.
                                    new Thread(new DispatchingRunnable(sender, 9)).start();
                                    activity.finish();
                                    break;
                                }
                            default:
                                break;
                        }
                    }
                    return;
                }
            case 3:
                {
                    BatterySettingsFragment fragment = (BatterySettingsFragment) target;
                    BaseDialogFragment.Event event = (BaseDialogFragment.Event) p1;
                    String tag = event.dialogTag;
                    // Only the negative button of "custom_battery_dialog" disables custom battery
                    // control, and every other event is ignored.
                    if (tag != null && tag.equals("custom_battery_dialog") && event.type == BaseDialogFragment.EventType.NEGATIVE_BUTTON_CLICKED) {
                        fragment.disableCustomBatteryControl();
                    }
                    return;
                }
            case 8:
                // For kinds 8, 9 and 11 and the default branch, p1 must be a Throwable.
                LoginViewModel.handleError((LoginViewModel) target, (Throwable) p1);
                return;
            case 9:
                MovieDetailViewModel.handleError((MovieDetailViewModel) target, (Throwable) p1);
                return;
            case 11:
                PlayerViewModel.handleError((PlayerViewModel) target, (Throwable) p1);
                return;
            default:
                // Any unlisted kind lands here, so its target must be a SettingsViewModel.
                SettingsViewModel.handleError((SettingsViewModel) target, (Throwable) p1);
                return;
        }
    }

    @Override
    public Object apply(Object p1) {
        switch (kind) {
            case 0:
                {
                    // Kind 0 ignores p1 and maps every input to the same bookmark.
                    BrowserBookmark bookmark = (BrowserBookmark) target;
                    return bookmark;
                }
            default:
                {
                    SearchRequest request = (SearchRequest) target;
                    String query = (String) p1;
                    SearchViewModel viewModel = request.viewModel;
                    // A token is fetched again on each apply call, so each query uses the current
                    // access token.
                    String token = request.tokenManager.getToken().accessToken;
                    // The search is subscribed on Schedulers.io().
                    return viewModel.mediaRepository.apiService.search(query, token).subscribeOn(Schedulers.io());
                }
        }
    }

    @Override
    public void run() {
        switch (kind) {
            case 4:
                {
                    // Kinds 4, 6 and 7 insert the same kind of History record from different
                    // holders, and the insert runs on whichever thread calls run.
                    DetailScreen adapter = ((DetailScreen.FeaturedHolder) target).detailScreen;
                    ContentRepository repository = adapter.repository;
                    History history = adapter.history;
                    repository.historyDao.insert(history);
                    return;
                }
            case 6:
                {
                    DetailScreen screen = ((DetailScreen.InterstitialAdTask) target).detailScreen;
                    ContentRepository repository = screen.repository;
                    History history = screen.history;
                    repository.historyDao.insert(history);
                    return;
                }
            case 7:
                {
                    EpisodeDetailsActivity activity = (EpisodeDetailsActivity) target;
                    ContentRepository repository = activity.repository;
                    History history = activity.history;
                    repository.historyDao.insert(history);
                    return;
                }
            default:
                ((ContentRepository) target).mediaDao.clear();
                return;
        }
    }

    @Override
    public boolean test(Object info) {
        DownloadFilterState state = (DownloadFilterState) target;
        InfoAndPieces pieces = (InfoAndPieces) info;
        // A null or empty query lets every entry pass.
        boolean empty = TextUtils.isEmpty(state.searchQuery);
        boolean matches = true;
        if (!empty) {
            // The query is lower-cased and trimmed, so " Clip " matches a fileName of
            // "myclip.mp4". It also matches a null-free description such as "My clip" when the
            // fileName does not contain it.
            String query = state.searchQuery.toLowerCase().trim();
            DownloadInfo downloadInfo = pieces.info;
            String fileName = downloadInfo.fileName;
            String description = downloadInfo.description;
            // fileName is read without a null check, while a null description simply counts as no
            // match.
            if (!fileName.toLowerCase().contains(query) && (description == null || !description.toLowerCase().contains(query))) {
                matches = false;
            }
        }
        return matches;
    }
}
