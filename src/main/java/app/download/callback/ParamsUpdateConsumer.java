/*
 * Applies a pending ChangeableParams to a download's loaded DownloadInfo, then reports the outcome
 * and may restart the download. Any failure, including a null row, is caught into a one-element
 * array instead of being thrown. The pendingParams entry is therefore removed and listeners are
 * notified even when applying fails. runDownload follows when applyParams returned true or
 * deleteFiles was set.
 */
package app.download.callback;

import com.dordalia.ui.downloadmanager.core.model.ChangeableParams;
import com.dordalia.ui.downloadmanager.core.model.data.entity.DownloadInfo;

import java.util.Objects;
import java.util.UUID;
import io.reactivex.functions.Consumer;

public final class ParamsUpdateConsumer implements Consumer {
    public final boolean deleteFiles;
    public final UUID downloadId;
    public final ChangeableParams params;
    public final AdMobShowListener manager;

    public ParamsUpdateConsumer(AdMobShowListener adMobShowListener, ChangeableParams changeableParams, UUID uuid, boolean deleteFiles) {
        this.manager = adMobShowListener;
        this.params = changeableParams;
        this.downloadId = uuid;
        this.deleteFiles = deleteFiles;
    }

    @Override
    public final void accept(Object obj) {
        Throwable[] errors;
        boolean shouldRun;
        AdMobShowListener adMobShowListener = this.manager;
        ChangeableParams changeableParams = this.params;
        UUID uuid = this.downloadId;
        boolean deleteFiles = this.deleteFiles;
        DownloadInfo downloadInfo = (DownloadInfo) obj;
        Objects.requireNonNull(adMobShowListener);
        // errors[0] stays null on success, so listeners receive an array holding either null or
        // the caught Throwable.
        Throwable[] errorHolder = new Throwable[1];
        try {
            if (downloadInfo != null) {
                shouldRun = adMobShowListener.applyParams(downloadInfo, changeableParams);
                errors = errorHolder;
            } else {
                // A missing row becomes a NullPointerException so it is reported like any other
                // failure.
                throw new NullPointerException();
            }
        } catch (Throwable th) {
            errorHolder[0] = th;
            errors = errorHolder;
            shouldRun = false;
        }
        adMobShowListener.pendingParams.remove(uuid);
        // With a null row, the file name sent to listeners is null.
        String str = downloadInfo != null ? downloadInfo.fileName : null;
        for (AdFullScreenListener adFullScreenListener : adMobShowListener.listeners) {
            if (adFullScreenListener != null) {
                AdMobShowListener.notifyParamsChanged(uuid, str, errors, adFullScreenListener);
            }
        }
        // Example: applyParams throws and deleteFiles is false, so shouldRun is false and the
        // download is not restarted; with deleteFiles true it restarts anyway.
        if (deleteFiles || shouldRun) {
            adMobShowListener.runDownload(uuid);
        }
    }
}
