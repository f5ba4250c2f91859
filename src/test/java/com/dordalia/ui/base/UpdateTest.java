/*
 * Covers the update offer from three sides: a newer version whose package downloads, a newer
 * version whose package the backend does not serve, and an older version. Each test changes the
 * backend settings through TestBackend.settings, which hands back a Runnable that puts them back.
 * That Runnable runs in finally, so a failed assertion cannot leave changed settings for the next
 * test. The offer dialog is found among all shown dialogs by its update button, since other
 * dialogs may be open at the same time.
 */
package com.dordalia.ui.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.dordalia.R;
import com.dordalia.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import app.media.NetworkConfig;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The in-app update: when the backend's settings name a newer version, the main screen offers it; its update button
 * downloads the new package with progress and then hands it to the installer.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    /**
     * Starts the backend whose settings the tests change.
     */
    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void updateButtonDownloadsTheNewPackageForTheInstaller() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        // The package is served by the test backend, at the "dordalia.baseUrl" system property
        // plus "files/update.apk".
        String url = System.getProperty("dordalia.baseUrl") + "files/update.apk";
        // The arguments are key and value pairs: version "1.1", update type 1 and the package
        // address.
        Runnable restore = TestBackend.settings("latest_version", "1.1", "update_type", 1, "update_url", url);
        try {
            BaseActivity main = TestBackend.startApp();
            // get() throws NoSuchElementException when no shown dialog has an update button, so a
            // missing offer fails here.
            Dialog update = ShadowDialog.getShownDialogs().stream()
                    .filter(d -> d.findViewById(R.id.updateButton) != null).findFirst().get();
            assertEquals("Version 1.1 is out. Update now?",
                    ((TextView) update.findViewById(R.id.updateMessage)).getText().toString());

            update.findViewById(R.id.updateButton).performClick();
            TextView status = update.findViewById(R.id.updateStatus);
            // The status text is polled until it reads "Completed", which the test takes as the
            // end of the download.
            assertTrue(TestBackend.waitFor(() -> "Completed".contentEquals(status.getText())));
            // The installer intent is read from the main activity, which started it.
            Intent install = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The saved file's name carries the offered version, "1.1", so it changes with the
            // version set above.
            File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Catalogue1.1.apk");
            try (InputStream in = new URL(url).openStream()) {
                // The downloaded file must match the served package byte for byte, so a partial or
                // altered file fails.
                assertArrayEquals(in.readAllBytes(), Files.readAllBytes(apk.toPath()));
            }
        } finally {
            restore.run();
        }
    }

    @Test
    public void aFailedDownloadSaysSoAndKeepsTheAppOpen() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        // the backend no longer serves the package its settings name
        String url = System.getProperty("dordalia.baseUrl") + "files/gone-1.2.apk";
        Runnable restore = TestBackend.settings("latest_version", "1.2", "update_type", 1, "update_url", url);
        try {
            BaseActivity main = TestBackend.startApp();
            Dialog update = ShadowDialog.getShownDialogs().stream()
                    .filter(d -> d.findViewById(R.id.updateButton) != null).findFirst().get();
            update.findViewById(R.id.updateButton).performClick();
            TextView status = update.findViewById(R.id.updateStatus);
            // The failure is read from the same status view that shows progress in the first test.
            assertTrue(TestBackend.waitFor(() -> "Download failed".contentEquals(status.getText())));
            // No installer may be started, and the main activity must not be finishing.
            assertNull(shadowOf(main).getNextStartedActivity());
            assertFalse(main.isFinishing());
        } finally {
            restore.run();
        }
    }

    @Test
    public void anOlderVersionOnTheBackendOffersNoUpdate() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        // the installed version is 1.0
        Runnable restore = TestBackend.settings("latest_version", "0.9", "update_type", 1);
        try {
            TestBackend.startApp();
            // anyMatch is false only when none of the shown dialogs has an update button.
            assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.updateButton) != null));
        } finally {
            restore.run();
        }
    }
}
