/*
 * Lets one object serve as an RxJava Consumer or Action, a TabLayoutMediator tab strategy, or a
 * Volley response listener, forwarding each callback to the captured target. accept and run switch
 * on the kind fixed at construction and cast target to the type that branch expects, so the
 * pairing of kind and target is set once by whoever builds the instance. onResponse hands the
 * Volley response to c, which parses it and reports a quality option through the target's
 * callback. A target that does not match the branch that runs fails with a ClassCastException only
 * when the callback fires, not at construction.
 */
package app.dispatch3;

import io.reactivex.schedulers.Schedulers;
import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dordalia.R;
import com.dordalia.ui.downloadmanager.core.model.data.entity.DownloadInfo;
import com.dordalia.ui.downloadmanager.core.model.data.entity.InfoAndPieces;
import com.dordalia.ui.downloadmanager.ui.browser.BrowserActivity;
import com.dordalia.ui.downloadmanager.ui.browser.bookmarks.BrowserBookmarksActivity;
import com.dordalia.ui.downloadmanager.ui.filemanager.FileManagerDialog;
import com.dordalia.ui.viewmodels.LoginViewModel;
import com.dordalia.ui.viewmodels.MovieDetailViewModel;
import com.dordalia.ui.viewmodels.SettingsViewModel;
import com.dordalia.ui.viewmodels.UpcomingViewModel;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.internal.Primitives;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import app.sources.DownloadCallback;

import app.ui.handlers.DetailScreen;
import app.ui.handlers.HistoryScreen;

import app.browse.SerieDetailsPresenter;

import dialogs.BaseDialogFragment;
import app.choice.ChoiceListener;
import notifications.DownloadNotifier;
import notifications.NotifierAction;
import quality.QualityOption;
import app.preferences.SettingsFragment;
import utils.AppUtils;
import timber.log.Timber;
import io.reactivex.Completable;

/**
 * Forwards callbacks of several interfaces to the target, chosen by kind.
 */
public final class CallbackDispatcher implements io.reactivex.functions.Consumer,
        io.reactivex.functions.Action,
        com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy,
        com.android.volley.Response.Listener   {
    /**
     * Picks the branch inside accept() and run(); the other callbacks ignore it
     * and always cast target to one fixed type.
     */
    public final int kind;
    public final Object target;

    /**
     * Nothing here checks that target suits kind; both are only stored, so a wrong pairing shows
     * up later inside the callback.
     */
    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int i) {
        // Tab titles come from the position: 0 gets movies, 1 series, 3 networks, and 2 depends on
        // settings; any other position is left untitled.
        SerieDetailsPresenter presenter = (SerieDetailsPresenter)target;
        if (i == 0) {
            tab.setText(presenter.getResources().getString(R.string.movies));
        } else if (i == 1) {
            tab.setText(presenter.getResources().getString(R.string.series));
        } else if (i == 2) {
            // Position 2 shows animes when the anime tab flag is 1, otherwise networks when the
            // networks flag is 1; with both flags off, that tab keeps no text.
            if (presenter.settingsManager.getSettings().getAnimeTabEnabled().intValue() == 1) {
                tab.setText(presenter.getResources().getString(R.string.animes));
            } else if (presenter.settingsManager.getSettings().getNetworksTabEnabled() == 1) {
                tab.setText(presenter.getResources().getString(R.string.networks));
            }
        } else if (i == 3) {
            tab.setText(presenter.getResources().getString(R.string.networks));
        }
    }

    @Override
    public void accept(Object subscriber) {
        // Kinds 1 to 5 and 9 to 12 have their own branch; every other value, including 6 to 8,
        // reaches the default, which expects an UpcomingViewModel target and a Throwable.
        switch (kind){
            case 1:
                DownloadNotifier dlm = (DownloadNotifier)target;
                List<InfoAndPieces> infos = (List<InfoAndPieces>) subscriber;
                // Both the update pass and the pruning pass run under the map's lock, so other
                // code that locks the same map cannot change it between the passes.
                synchronized(dlm.activeNotifications) {
                    // Collects the ids whose notifications may stay; any id in activeNotifications
                    // that is missing from this set is cancelled in the second loop.
                    final Set<UUID> unknownDownloads = new HashSet<>();
                    for (final InfoAndPieces infoAndPieces: infos) {
                        // A download with status 198 is skipped before its id is added, so any
                        // notification already shown for it is cancelled in the pruning pass.
                        if (infoAndPieces.info.statusCode == 198) {
                            continue;
                        }
                        unknownDownloads.add(infoAndPieces.info.id);
                        // get and check new notification.
                        final String state = DownloadNotifier.buildTag(infoAndPieces.info);
                        // With no tag the id has already been added, so an existing notification
                        // is kept but not updated.
                        if (state == null) {
                            continue;
                        }
                        final int newNotifState = DownloadNotifier.typeOfTag(state);
                        // When shouldShow rejects the type, the id is taken back out of the set,
                        // so the pruning loop cancels its notification.
                        if (dlm.shouldShow(newNotifState)) {
                            DownloadNotifier.ShownNotification previous = dlm.activeNotifications.get(infoAndPieces.info.id);
                            // Example: a notification of the same type last updated at elapsed
                            // time 10,000 ms is skipped at 10,400 (400 ≤ 500) and updated at
                            // 10,600.
                            if (previous != null && newNotifState == DownloadNotifier.typeOfTag(previous.tag)) {
                                // same state as shown: refresh at most every 500 ms
                                final DownloadNotifier.ShownNotification latest = dlm.activeNotifications.get(infoAndPieces.info.id);
                                if (latest != null && SystemClock.elapsedRealtime() - latest.lastUpdateTime <= 500L) {
                                    continue;
                                }
                            }
                            dlm.updateNotification(infoAndPieces, previous, state, newNotifState);
                        } else {
                            unknownDownloads.remove(infoAndPieces.info.id);
                        }

                        // The media scan for type 3 is started at most once per DownloadInfo
                        // object: mediaScanState is set to 2 before the action is scheduled, so
                        // later emissions skip it. This runs whether or not shouldShow accepted
                        // the type.
                        if(newNotifState == 3){
                            final DownloadInfo downloadInfo = infoAndPieces.info;
                            if (downloadInfo.mediaScanState != 2) {
                                downloadInfo.mediaScanState = 2;
                                dlm.disposables.add(Completable.fromAction(new NotifierAction(dlm, downloadInfo, 0)).subscribeOn(Schedulers.io()).subscribe());
                            }
                        }
                    }
                    // Removing while walking by index shifts the later keys down, so --index makes
                    // the loop look at the same slot again; e.g. with three entries, removing
                    // index 1 sends the loop back to 1, which now holds the former third entry.
                    for(int index = 0; index < dlm.activeNotifications.size(); ++index) {
                        final UUID downloadId = dlm.activeNotifications.keyAt(index);
                        if(!unknownDownloads.contains(downloadId)) {
                            final DownloadNotifier.ShownNotification notif = dlm.activeNotifications.remove(downloadId);
                            --index;
                            if(notif != null)
                                dlm.notificationManager.cancel(notif.tag, 0);
                        }
                    }
                }
                return;
            case 2:
                BrowserActivity activity = (BrowserActivity)target;
                // The emitted Boolean becomes the bookmark flag, and invalidateOptionsMenu asks
                // the activity to rebuild its menu so it can show the new value.
                activity.bookmarked = (Boolean)subscriber;
                activity.invalidateOptionsMenu();
                return;
            case 3:
                ((BrowserBookmarksActivity)target).setBookmarks((List) subscriber);
                return;
            case 4:
                FileManagerDialog dlg = (FileManagerDialog)target;
                // The emitted value is ignored; any emission only ends the pull-to-refresh
                // spinner.
                SwipeRefreshLayout layout = dlg.binding.swipeRefresh;
                // Only stops the spinner when layout.isRefreshing() is true.
                if (layout.isRefreshing()) {
                    layout.setRefreshing(false);
                }
                return;
            case 5:
                SettingsFragment host = (SettingsFragment)target;
                BaseDialogFragment.Event event = (BaseDialogFragment.Event) subscriber;
                // Events without a dialog tag are dropped, so the equals checks below never see
                // null.
                if (event.dialogTag == null) {
                    return;
                }
                String tag = event.dialogTag;
                // For the about dialog, the negative button opens the changelog link in a viewer,
                // and DIALOG_SHOWN fills the dialog's views once it exists.
                if (tag.equals("about_dialog")) {
                    if (event.type == BaseDialogFragment.EventType.NEGATIVE_BUTTON_CLICKED) {
                        Intent browse = new Intent(Intent.ACTION_VIEW);
                        browse.setData(Uri.parse(host.getString(R.string.about_changelog_link)));
                        host.startActivity(browse);

                    } else if (event.type == BaseDialogFragment.EventType.DIALOG_SHOWN) {

                        // Both the fragment and its Dialog are checked for null, because the views
                        // can only be looked up once the dialog has been created.
                        if(host.aboutDialog != null) {
                            final Dialog dialog = host.aboutDialog.getDialog();
                            if(dialog != null) {
                                final TextView info = (TextView) dialog.findViewById(R.id.aboutus);
                                final TextView description = (TextView) dialog.findViewById(R.id.aboutus);
                                String version = AppUtils.getAppVersion(host.requireActivity());
                                if (version != null) {
                                    info.setText(version);
                                }
                                description.setText(Html.fromHtml(host.getString(R.string.about_description)));
                                description.setMovementMethod(LinkMovementMethod.getInstance());
                            }
                        }
                    }
                } else if (tag.equals("perm_denied_dialog")) {
                    // Every event except DIALOG_SHOWN closes the permission dialog; the negative
                    // button also asks for the storage permission again through the launcher.
                    if (event.type != BaseDialogFragment.EventType.DIALOG_SHOWN) {
                        host.permDeniedDialog.dismiss();
                    }
                    if (event.type == BaseDialogFragment.EventType.NEGATIVE_BUTTON_CLICKED) {

                        host.storagePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE, null);

                    }
                }

                return;
            case 9:
                // Kinds 9, 10 and 12 pass the error, together with the view model, to that view
                // model's static handleError; kind 11 only logs it.
                LoginViewModel.handleError((LoginViewModel)this.target, (Throwable) subscriber);
                return;
            case 10:
                MovieDetailViewModel.handleError((MovieDetailViewModel)this.target, (Throwable) subscriber);
                return;
            case 11:
                Throwable th = (Throwable) subscriber;
                // getMessage may be null, in which case %s logs the text null.
                Timber.d("In onError()%s", new Object[]{th.getMessage()});
                return;
            case 12:
                SettingsViewModel.handleError((SettingsViewModel)this.target, (Throwable) subscriber);
                return;
            default:
                UpcomingViewModel.handleError((UpcomingViewModel)target, (Throwable) subscriber);
                return;
        }
    }

    @Override
    public void run() {
        // Kind 6 stores the history entry through historyDao; any other kind stores the anime
        // through animesDao, so the target must be a FeaturedHolder.
        switch (kind){
            case 6:
                HistoryScreen.SaveListener h = (HistoryScreen.SaveListener)target;
                h.outer.repository.historyDao.insert(h.outer.history);
                return;
            default:
                DetailScreen.FeaturedHolder s = (DetailScreen.FeaturedHolder)target;
                s.outer.repository.animesDao.insert(s.outer.anime);
                return;

        }

    }

    /**
     * Parses the response as a JSON object, reads its "dlink" string, wraps it in a QualityOption
     * labelled from the callback's keys, appends it to results, and passes results to the
     * callback. The target must be a DownloadCallback, since the ChoiceListener value is cast
     * again.
     */
    public void c(Object options) {
        ChoiceListener c = (ChoiceListener)this.target;
        String r = (String) options;
        Object parsed = new Gson().fromJson(r, JsonObject.class);
        // Primitives.wrap returns the same class for a non-primitive type, so this is just a
        // checked cast of the parsed tree to JsonObject.
        String dll = ((JsonObject) Primitives.wrap(JsonObject.class).cast(parsed)).get("dlink").getAsString();
        DownloadCallback ca = (DownloadCallback) c;
        // The link itself is used as the log format string, with no arguments.
        Timber.d(dll, new Object[0]);

        QualityOption q = new QualityOption();
        // ca.index must be a valid position in keys.
        q.label = (String) ca.keys[ca.index];
        q.url = dll;
        // results keeps growing across responses, so each response adds one option and onLoaded
        // receives every option collected so far.
        ca.results.add(q);
        if (ca.results.isEmpty()) {
            ca.callback.onError();
        } else {
            ca.callback.onLoaded(ca.results, false);
        }
    }

    /** Volley's name for {@link #c(Object)}. */
    @Override
    public void onResponse(Object response) {
        // Volley delivers the parsed response here, and all handling happens in c.
        c(response);
    }
}
