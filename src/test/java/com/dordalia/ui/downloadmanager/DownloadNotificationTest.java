/*
 * Drives the download service under Robolectric in two tests that share one backend started before
 * them. The first test stores the licence label and the move-after-download preferences. It then
 * adds a download of the backend's sample video through the downloads tab's add dialog and builds
 * the service by hand from the intent the app recorded. It waits for a finished notification with
 * the download's name, then replays the next recorded intent, a change-params one, until the file
 * shows up in the move folder. The second test gives the notifier two running downloads, then an
 * empty list, and expects no notifications left.
 */
package com.dordalia.ui.downloadmanager;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dordalia.R;
import com.dordalia.TestBackend;
import com.dordalia.ui.base.BaseActivity;
import com.dordalia.ui.downloadmanager.core.model.data.entity.DownloadInfo;
import com.dordalia.ui.downloadmanager.core.model.data.entity.InfoAndPieces;
import com.dordalia.ui.downloadmanager.service.DownloadService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.util.List;

import app.dispatch3.CallbackDispatcher;
import app.media.NetworkConfig;
import app.status.StatusCode;
import app.ui.dialog.AddDownloadFragment;
import notifications.DownloadNotifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A download added on the downloads tab starts the download service, which shows the download's notification until it
 * is done; with "move after download" on, the service is sent the finished download's new folder and moves the file.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadNotificationTest {

    /**
     * Runs once for the class, so both tests share the one backend that TestBackend starts.
     */
    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void serviceNotifiesTheDownloadAndMovesTheFinishedFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The folder the finished file must end up in. It lies under the app's files dir and is
        // stored below as a file URI.
        File moveTo = new File(app.getFilesDir(), "moved");
        // These are written before the app is started, so the screens built afterwards find them
        // already in place.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test")
                // what the download settings page stores when "move after download" is on with a folder picked
                .putBoolean(app.getString(R.string.pref_key_move_after_download), true)
                .putString(app.getString(R.string.pref_key_move_after_download_in), Uri.fromFile(moveTo).toString())
                .apply();
        BaseActivity main = TestBackend.startApp();
        View screen = main.getWindow().getDecorView();
        screen.findViewById(R.id.navigation_download).performClick();
        // The result of this wait is not asserted; the click on the next line needs the button to
        // be present.
        TestBackend.waitFor(() -> screen.findViewById(R.id.addDownloadButton) != null);
        screen.findViewById(R.id.addDownloadButton).performClick();
        // A one-element array lets the lambda hand the found fragment out. The wait also requires
        // the fragment's dialog, because the confirm button lives in it.
        AddDownloadFragment[] add = new AddDownloadFragment[1];
        assertTrue(TestBackend.waitFor(() -> (add[0] = (AddDownloadFragment) main.getSupportFragmentManager()
                .findFragmentByTag("add_download_dialog")) != null && add[0].getDialog() != null));
        // The URL is the backend's sample video. The name is both the notification title looked
        // for below and the file name checked after the move.
        add[0].binding.url.setText(System.getProperty("dordalia.baseUrl") + "videos/sample.mp4");
        add[0].binding.name.setText("Notified.mp4");
        ((AlertDialog) add[0].getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // Robolectric records started services instead of running them, so the test takes the
        // recorded intent and builds the service from it with start id 1.
        Intent[] started = new Intent[1];
        assertTrue(TestBackend.waitFor(() -> (started[0] = shadowOf(app).getNextStartedService()) != null));
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class, started[0]).create()
                .startCommand(0, 1);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The small icon must be the platform's download-done icon, so a notification shown only
        // while the download runs does not satisfy the wait.
        assertTrue(TestBackend.waitFor(() -> shadowOf(notifications).getAllNotifications().stream().anyMatch(n ->
                "Notified.mp4".equals(n.extras.getString(Notification.EXTRA_TITLE))
                        && n.getSmallIcon().getResId() == android.R.drawable.stat_sys_download_done)));

        // the finished download's new folder comes to the service, which moves the file there
        assertTrue(TestBackend.waitFor(() -> (started[0] = shadowOf(app).getNextStartedService()) != null));
        // The second recorded service intent must carry the change-params action; it brings the
        // folder taken from the move preference.
        assertEquals(DownloadService.ACTION_CHANGE_PARAMS, started[0].getAction());
        // The same service instance handles it as start id 2, so the move runs in the service that
        // did the download.
        service.withIntent(started[0]).startCommand(0, 2);
        // A non-empty file with the download's name inside the move folder shows that the move
        // happened.
        assertTrue(TestBackend.waitFor(() -> new File(moveTo, "Notified.mp4").length() > 0));
    }

    @Test
    public void deletedDownloadsTakeTheirNotificationsAway() {
        Application app = RuntimeEnvironment.getApplication();
        // The notifier is built directly on the application, with no service or screen involved.
        DownloadNotifier notifier = new DownloadNotifier(app);
        for (String name : new String[] {"One.mp4", "Two.mp4"}) {
            InfoAndPieces running = new InfoAndPieces();
            // Two running downloads with different URLs and names are each given a notification.
            // Each uses the tag buildTag makes for it and the type typeOfTag reads back from that
            // tag.
            running.info = new DownloadInfo(Uri.fromFile(app.getFilesDir()), "http://host/" + name, name);
            running.info.statusCode = StatusCode.STATUS_RUNNING;
            String tag = DownloadNotifier.buildTag(running.info);
            notifier.updateNotification(running, null, tag, DownloadNotifier.typeOfTag(tag));
        }
        // the list's next pass, both downloads deleted
        new CallbackDispatcher(notifier, 1).accept(List.of());
        // After the empty list is dispatched, the notification manager must hold neither of the
        // two notifications.
        assertEquals(0, shadowOf(notifier.notificationManager).size());
    }
}
