package notifications;

import android.content.ContentResolver;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.dordalia.ui.downloadmanager.core.model.data.entity.DownloadInfo;

import java.io.File;

import io.reactivex.functions.Action;

/**
 * Kind 0: hands a finished download's file to the media scanner and stores the download's
 * mediaScanState.
 */
public final class NotifierAction implements Action {
    public final DownloadNotifier notifier;
    public final DownloadInfo info;
    public final int kind;

    public NotifierAction(DownloadNotifier notifier, DownloadInfo info, int kind) {
        this.notifier = notifier;
        this.info = info;
        this.kind = kind;
    }

    @Override
    public void run() {
        Uri dir = info.dirPath;
        // Files in a picked document tree are indexed by their provider; only plain paths are scanned.
        if (dir != null && !ContentResolver.SCHEME_CONTENT.equals(dir.getScheme()) && info.fileName != null) {
            MediaScannerConnection.scanFile(notifier.context, new String[]{new File(dir.getPath(), info.fileName).getAbsolutePath()}, null, null);
        }
        notifier.database.downloadDao().updateInfo(info);
    }
}
