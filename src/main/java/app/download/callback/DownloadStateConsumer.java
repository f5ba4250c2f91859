/*
 * Reacts to download state changes from the manager. Kind 0 removes the task, starts the next
 * queued download if the active limit allows, and then handles the new state. FINISHED reloads the
 * row on the io scheduler and hands it, on the main thread, to DownloadInfoConsumer kind 1, with
 * DownloadErrorLogger kind 1 for failures. PAUSED or STOPPED either applies a waiting params
 * change or checks whether every download is done. The other kind only reports DownloadInfo rows
 * whose status counts as an error.
 */
package app.download.callback;

import com.dordalia.ui.downloadmanager.core.model.ChangeableParams;
import com.dordalia.ui.downloadmanager.core.model.data.entity.DownloadInfo;

import app.download.state.DownloadStateChange;
import app.download.tasks.DownloadRepository;
import app.status.StatusCode;

import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.UUID;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.Scheduler;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.maybe.MaybeCallbackObserver;
import io.reactivex.schedulers.Schedulers;

public final class DownloadStateConsumer implements Consumer {
    public final int kind;
    public final AdMobShowListener manager;

    public DownloadStateConsumer(AdMobShowListener manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                AdMobShowListener adMobShowListener = this.manager;
                DownloadStateChange stateChange = (DownloadStateChange) obj;
                Objects.requireNonNull(adMobShowListener);
                // A null change is ignored: no task is removed and no queued download starts.
                if (stateChange != null) {
                    // The task is dropped before the limit check and before the next download is
                    // started.
                    adMobShowListener.tasks.remove(stateChange.id);
                    // When the active limit is reached, queued ids stay where they are, but the
                    // new state is still handled below.
                    if (!adMobShowListener.isMaxActiveReached()) {
                        PlayClickListener playClickListener = adMobShowListener.queue;
                        Objects.requireNonNull(playClickListener);
                        UUID uuid = null;
                        // Skip null entries until an id is found or the queue is empty
                        while (uuid == null) {
                            try {
                                uuid = playClickListener.ids.pop();
                            } catch (NoSuchElementException ignored) {
                                break;
                            }
                        }
                        if (uuid != null) {
                            adMobShowListener.runDownload(uuid);
                        }
                    }
                    // Example: a FINISHED change for id A removes A's task, may start the next
                    // queued id, then reloads A's row to report it and possibly verify its
                    // checksum.
                    switch (stateChange.state) {
                        case FINISHED: {
                            UUID uuid2 = stateChange.id;
                            CompositeDisposable disposables = adMobShowListener.disposables;
                            Single single = ((DownloadRepository) adMobShowListener.repo).database.downloadDao().getInfoByIdSingle(uuid2).subscribeOn(Schedulers.io());
                            // observeOn moves the result to the main thread, so
                            // DownloadInfoConsumer kind 1 makes its startService and listener
                            // calls there.
                            Scheduler mainThread = AndroidSchedulers.mainThread();
                            DownloadListCallbacks onSubscribe = DownloadListCallbacks.STATE_ON_SUBSCRIBE;
                            DownloadInfoConsumer infoConsumer = new DownloadInfoConsumer(adMobShowListener, uuid2, 1);
                            DownloadErrorLogger errorLogger = new DownloadErrorLogger(adMobShowListener, uuid2, 1);
                            Action onComplete = Functions.EMPTY_ACTION;
                            MaybeCallbackObserver observer = new MaybeCallbackObserver<>(infoConsumer, errorLogger, onComplete);
                            Objects.requireNonNull(observer, "observer is null");
                            // The nested try blocks repeat RxJava's subscribe wrapping: a
                            // NullPointerException passes through, fatal errors are rethrown, and
                            // other throwables become a NullPointerException with the cause.
                            try {
                                Maybe subscribeObserver = single.observeOn(mainThread).doOnSubscribe(onSubscribe).toMaybe();
                                Objects.requireNonNull(subscribeObserver, "observer is null");
                                try {
                                    subscribeObserver.subscribe(observer);
                                } catch (NullPointerException e) {
                                    throw e;
                                } catch (Throwable th) {
                                    Exceptions.throwIfFatal(th);
                                    NullPointerException nullPointerException = new NullPointerException("subscribeActual failed");
                                    nullPointerException.initCause(th);
                                    throw nullPointerException;
                                }
                            } catch (NullPointerException e) {
                                throw e;
                            } catch (Throwable th) {
                                Exceptions.throwIfFatal(th);
                                NullPointerException nullPointerException = new NullPointerException("subscribeActual failed");
                                nullPointerException.initCause(th);
                                throw nullPointerException;
                            }
                            // Tracked in disposables so the lookup can be cancelled along with the
                            // manager's other subscriptions.
                            disposables.add(observer);
                            break;
                        }
                        case PAUSED:
                        case STOPPED: {
                            UUID uuid3 = stateChange.id;
                            // A waiting params change takes priority: it is applied through
                            // changeParams and the all-finished check is skipped.
                            ChangeableParams changeableParams = adMobShowListener.pendingParams.get(uuid3);
                            if (changeableParams == null) {
                                if (adMobShowListener.isAllFinished()) {
                                    for (AdFullScreenListener adFullScreenListener : adMobShowListener.listeners) {
                                        if (adFullScreenListener != null) {
                                            adFullScreenListener.onAllFinished();
                                        }
                                    }
                                }
                                break;
                            }
                            adMobShowListener.changeParams(uuid3, changeableParams, true);
                            break;
                        }
                        // Any other state gets only the task removal and queue step above.
                        default:
                            break;
                    }
                }
                return;
            default:
                AdMobShowListener adMobShowListener2 = this.manager;
                DownloadInfo downloadInfo = (DownloadInfo) obj;
                Objects.requireNonNull(adMobShowListener2);
                // Only error statuses are reported; rows with any other status are left alone.
                if (StatusCode.isStatusError(downloadInfo.statusCode)) {
                    DownloadStatusHandler.handle(adMobShowListener2.context, downloadInfo);
                }
        }
    }
}
