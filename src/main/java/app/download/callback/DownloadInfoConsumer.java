/*
 * Acts on a download's freshly loaded DownloadInfo, with kind choosing between two flows. Kind 0
 * either reports a finished status or resumes the in-memory task. The other kind runs after a
 * download finishes. It reports some statuses, may ask DownloadService to move the file, notifies
 * listeners when everything is done, and starts a checksum check when the row has a checksum. That
 * check reloads the row on the io scheduler and feeds it to CallbackAdapter kind 0, which saves
 * status 200 or 490, while DownloadErrorLogger kind 2 logs failures.
 */
package app.download.callback;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dordalia.R;
import com.dordalia.ui.downloadmanager.core.model.ChangeableParams;
import com.dordalia.ui.downloadmanager.core.model.data.entity.DownloadInfo;
import com.dordalia.ui.downloadmanager.service.DownloadService;

import app.download.tasks.DownloadRepository;
import app.settings.SettingsRepository;
import app.status.StatusCode;

import java.util.Objects;
import java.util.UUID;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.Single;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.maybe.MaybeCallbackObserver;
import io.reactivex.schedulers.Schedulers;

public final class DownloadInfoConsumer implements Consumer {
    /**
     * Used to look up the task and to reload the row, while the service intent takes
     * downloadInfo.id instead.
     */
    public final UUID downloadId;
    public final int kind;
    public final AdMobShowListener manager;

    public DownloadInfoConsumer(AdMobShowListener adMobShowListener, UUID uuid, int i) {
        this.kind = i;
        this.manager = adMobShowListener;
        this.downloadId = uuid;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                AdMobShowListener adMobShowListener = this.manager;
                UUID uuid = this.downloadId;
                DownloadInfo downloadInfo = (DownloadInfo) obj;
                Objects.requireNonNull(adMobShowListener);
                // A finished status goes to DownloadStatusHandler and the task is not resumed.
                if (StatusCode.isStatusFinished(downloadInfo.statusCode)) {
                    DownloadStatusHandler.handle(adMobShowListener.context, downloadInfo);
                    return;
                }
                DownloadTask task = adMobShowListener.tasks.get(uuid);
                // A task is resumed only if it still exists and has no params change waiting in
                // pendingParams; ParamsUpdateConsumer clears such an entry and may call
                // runDownload itself.
                if (task != null && !adMobShowListener.pendingParams.containsKey(uuid)) {
                    task.resume();
                    return;
                }
                return;
            default:
                AdMobShowListener adMobShowListener2 = this.manager;
                UUID uuid2 = this.downloadId;
                DownloadInfo downloadInfo2 = (DownloadInfo) obj;
                // A null row skips status handling and the checksum step but still reaches the
                // all-finished check below.
                if (downloadInfo2 != null) {
                    int i = downloadInfo2.statusCode;
                    // Statuses 194 and 195 go to DownloadStatusHandler, 200 may trigger a move,
                    // and every other status does nothing in this block.
                    if (!(i == 194 || i == 195)) {
                        if (i == 200) {
                            SettingsRepository settings = (SettingsRepository) adMobShowListener2.settings;
                            // The move happens only when the move-after-download preference is on;
                            // an unset preference counts as off.
                            if (settings.prefs.getBoolean(settings.context.getString(R.string.pref_key_move_after_download), false)) {
                                Uri parse = Uri.parse(((SettingsRepository) adMobShowListener2.settings).getMoveAfterDownloadIn());
                                if (parse != null) {
                                    // Only dirPath is filled in on the new ChangeableParams.
                                    ChangeableParams changeableParams = new ChangeableParams();
                                    changeableParams.dirPath = parse;
                                    UUID uuid3 = downloadInfo2.id;
                                    Intent intent = new Intent(adMobShowListener2.context, DownloadService.class);
                                    intent.setAction("com.dordalia.ui.downloadmanager.service.ACTION_CHANGE_PARAMS");
                                    intent.putExtra("download_id", uuid3);
                                    intent.putExtra("params", changeableParams);
                                    // startService returns at once; the move itself is carried out
                                    // by DownloadService.
                                    adMobShowListener2.context.startService(intent);
                                }
                            }
                        }
                    } else {
                        DownloadStatusHandler.handle(adMobShowListener2.context, downloadInfo2);
                    }
                }
                if (adMobShowListener2.isAllFinished()) {
                    for (AdFullScreenListener adFullScreenListener : adMobShowListener2.listeners) {
                        if (adFullScreenListener != null) {
                            adFullScreenListener.onAllFinished();
                        }
                    }
                }
                // A null or empty checksum skips verification.
                if (downloadInfo2 != null && !TextUtils.isEmpty(downloadInfo2.checksum)) {
                    CompositeDisposable disposables = adMobShowListener2.disposables;
                    Single single = ((DownloadRepository) adMobShowListener2.repo).database.downloadDao().getInfoByIdSingle(uuid2).subscribeOn(Schedulers.io());
                    DownloadListCallbacks onSubscribe = DownloadListCallbacks.INFO_ON_SUBSCRIBE;
                    CallbackAdapter checksumConsumer = new CallbackAdapter(adMobShowListener2, 0);
                    DownloadErrorLogger errorLogger = new DownloadErrorLogger(adMobShowListener2, uuid2, 2);
                    Action onComplete = Functions.EMPTY_ACTION;
                    MaybeCallbackObserver observer = new MaybeCallbackObserver<>(checksumConsumer, errorLogger, onComplete);
                    Objects.requireNonNull(observer, "observer is null");
                    try {
                        // Mirrors RxJava's subscribe wrapping: a NullPointerException passes
                        // through, throwIfFatal rethrows fatal errors, and any other throwable is
                        // wrapped in a NullPointerException with the cause attached.
                        single.doOnSubscribe(onSubscribe).toMaybe().subscribe(observer);
                    } catch (NullPointerException e) {
                        throw e;
                    } catch (Throwable th) {
                        Exceptions.throwIfFatal(th);
                        NullPointerException nullPointerException = new NullPointerException("subscribeActual failed");
                        nullPointerException.initCause(th);
                        throw nullPointerException;
                    }
                    // Adding the observer to disposables lets the manager cancel a pending check
                    // together with its other subscriptions.
                    disposables.add(observer);
                }
        }
    }
}
