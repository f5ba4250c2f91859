/*
 * Wraps a download's info in an InfoAndPieces and passes it to DownloadNotifier under a tag built
 * from that info.
 */
package app.download.callback;

import android.content.Context;

import com.dordalia.ui.downloadmanager.core.model.data.entity.DownloadInfo;
import com.dordalia.ui.downloadmanager.core.model.data.entity.InfoAndPieces;

import notifications.DownloadNotifier;

/** Shows a download's status (finished, failed or waiting) in its notification. */
public final class DownloadStatusHandler {
    /**
     * Private, so the class is used only through its static handle.
     */
    private DownloadStatusHandler() {
    }

    public static void handle(Context context, DownloadInfo info) {
        InfoAndPieces item = new InfoAndPieces();
        item.info = info;
        // The notification type is read back from this tag, so both come from the info alone.
        String tag = DownloadNotifier.buildTag(info);
        new DownloadNotifier(context).updateNotification(item, null, tag, DownloadNotifier.typeOfTag(tag));
    }
}
