/*
 * Reports a failed DownloadInfo lookup for one download id and then runs the same all-finished
 * notification that DownloadInfoConsumer kind 1 runs after a successful lookup. Listeners
 * therefore hear onAllFinished whether the lookup succeeded or failed. DownloadStateConsumer
 * passes kind 1 and DownloadInfoConsumer passes kind 2, and those two kinds share a branch.
 */
package app.download.callback;

import android.util.Log;

import java.util.Objects;
import java.util.UUID;
import timber.log.Timber;
import io.reactivex.functions.Consumer;

/**
 * Error callback for a download-info lookup. Kind 0 logs through Timber, and every other kind
 * logs through Log.e with tag "k".
 */
public final class DownloadErrorLogger implements Consumer {
    /**
     * Id of the download whose info was being fetched; it only appears in the log message.
     */
    public final UUID downloadId;
    public final int kind;
    public final AdMobShowListener manager;

    public DownloadErrorLogger(AdMobShowListener adMobShowListener, UUID uuid, int i) {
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
                Throwable th = (Throwable) obj;
                // A null manager throws here, before anything is logged or any listener is told.
                Objects.requireNonNull(adMobShowListener);
                // The full stack trace is appended to the message as text.
                Timber.e("Getting info " + uuid + " error: " + Log.getStackTraceString(th), new Object[0]);
                // Listeners are told only when the manager reports every download finished; null
                // entries in listeners are skipped.
                if (adMobShowListener.isAllFinished()) {
                    for (AdFullScreenListener adFullScreenListener : adMobShowListener.listeners) {
                        if (adFullScreenListener != null) {
                            adFullScreenListener.onAllFinished();
                        }
                    }
                    return;
                }
                return;
            case 1:
                // Same steps as kind 0 apart from the logger used.
                AdMobShowListener adMobShowListener2 = this.manager;
                UUID uuid2 = this.downloadId;
                Throwable th2 = (Throwable) obj;
                Objects.requireNonNull(adMobShowListener2);
                Log.e("k", "Getting info " + uuid2 + " error: " + Log.getStackTraceString(th2));
                if (adMobShowListener2.isAllFinished()) {
                    for (AdFullScreenListener adFullScreenListener2 : adMobShowListener2.listeners) {
                        if (adFullScreenListener2 != null) {
                            adFullScreenListener2.onAllFinished();
                        }
                    }
                    return;
                }
                return;
            default:
                AdMobShowListener adMobShowListener3 = this.manager;
                UUID uuid3 = this.downloadId;
                Throwable th3 = (Throwable) obj;
                Objects.requireNonNull(adMobShowListener3);
                Log.e("k", "Getting info " + uuid3 + " error: " + Log.getStackTraceString(th3));
                if (adMobShowListener3.isAllFinished()) {
                    for (AdFullScreenListener adFullScreenListener3 : adMobShowListener3.listeners) {
                        if (adFullScreenListener3 != null) {
                            adFullScreenListener3.onAllFinished();
                        }
                    }
                    return;
                }
                return;
        }
    }
}
