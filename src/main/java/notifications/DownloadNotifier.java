/*
 * Turns a download's state into a system notification. buildTag derives a tag from the status type
 * and the download id. updateNotification posts a notification under that tag, cancels the
 * previous one when its tag differs, and records the post in activeNotifications. Because the type
 * is part of the tag, a status change produces a new tag, so the old notification is removed
 * instead of staying beside the new one.
 */
package notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.util.ArrayMap;

import androidx.core.app.NotificationCompat;

import com.dordalia.R;
import com.dordalia.ui.downloadmanager.core.model.data.entity.DownloadInfo;
import com.dordalia.ui.downloadmanager.core.model.data.entity.InfoAndPieces;
import com.dordalia.ui.downloadmanager.core.storage.AppDatabase;

import java.util.UUID;

import app.status.StatusCode;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Shows one notification per download, tagged "&lt;type&gt;:&lt;download id&gt;": type 1 while
 * pending, 2 while running, 3 when finished, 4 when failed. The download list's observer
 * (app.dispatch3.CallbackDispatcher kind 1) drives it.
 */
public class DownloadNotifier {
    public static final int TYPE_PENDING = 1;
    public static final int TYPE_ACTIVE = 2;
    public static final int TYPE_COMPLETE = 3;
    public static final int TYPE_ERROR = 4;
    private static final String CHANNEL_ID = "downloads";

    /** A notification on screen: its tag and when it was last posted (elapsedRealtime). */
    public static final class ShownNotification {
        public final String tag;
        public final long lastUpdateTime;

        public ShownNotification(String tag, long lastUpdateTime) {
            this.tag = tag;
            this.lastUpdateTime = lastUpdateTime;
        }
    }

    public final Context context;
    public final AppDatabase database;
    public final NotificationManager notificationManager;
    /**
     * Keyed by download id; each updateNotification call overwrites the entry with the tag it just
     * posted and the time of that post.
     */
    public final ArrayMap<UUID, ShownNotification> activeNotifications = new ArrayMap<>();
    public final CompositeDisposable disposables = new CompositeDisposable();

    public DownloadNotifier(Context context) {
        // The application context is stored, so this field never references an activity.
        this.context = context.getApplicationContext();
        this.database = AppDatabase.getInstance(this.context);
        this.notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O; earlier versions post without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    this.context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
    }

    /** The tag of the notification a download in this state shows. */
    public static String buildTag(DownloadInfo info) {
        int type;
        if (info.statusCode == StatusCode.STATUS_PENDING) {
            type = TYPE_PENDING;
        } else if (info.statusCode == StatusCode.STATUS_RUNNING) {
            type = TYPE_ACTIVE;
        } else if (StatusCode.isStatusError(info.statusCode)) {
            type = TYPE_ERROR;
        } else if (StatusCode.isStatusFinished(info.statusCode)) {
            type = TYPE_COMPLETE;
        } else {
            // Any other status falls back to the pending type.
            type = TYPE_PENDING;
        }
        // A running download, for instance, gets "2:" followed by its UUID.
        return type + ":" + info.id;
    }

    /** The type a tag made by buildTag names. */
    public static int typeOfTag(String tag) {
        // Parses the text before the first colon, so "3:<id>" gives 3. A tag with no colon makes
        // substring throw, and a non-numeric prefix makes parseInt throw.
        return Integer.parseInt(tag.substring(0, tag.indexOf(':')));
    }

    public boolean shouldShow(int type) {
        return type >= TYPE_PENDING && type <= TYPE_ERROR;
    }

    /** Posts the notification for the download under tag, replacing the one shown before. */
    public void updateNotification(InfoAndPieces item, ShownNotification previous, String tag, int type) {
        DownloadInfo info = item.info;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentTitle(info.fileName)
                .setOnlyAlertOnce(true);
        if (type == TYPE_COMPLETE) {
            builder.setSmallIcon(android.R.drawable.stat_sys_download_done).setAutoCancel(true);
        } else if (type == TYPE_ERROR) {
            builder.setSmallIcon(android.R.drawable.stat_notify_error).setContentText(info.statusMsg).setAutoCancel(true);
        } else {
            // A negative progress shows an indeterminate bar held at 0; otherwise the bar fills
            // progress out of a maximum of 100, so 40 fills 40 of 100.
            int progress = info.getProgress();
            builder.setSmallIcon(android.R.drawable.stat_sys_download).setOngoing(true)
                    .setProgress(100, Math.max(progress, 0), progress < 0);
        }
        // When the tag is unchanged, the notify below replaces the posted notification in place,
        // so no cancel is needed.
        if (previous != null && !previous.tag.equals(tag)) {
            notificationManager.cancel(previous.tag, 0);
        }
        notificationManager.notify(tag, 0, builder.build());
        activeNotifications.put(info.id, new ShownNotification(tag, SystemClock.elapsedRealtime()));
    }
}
