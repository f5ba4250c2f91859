package com.dordalia.ui.downloadmanager;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.R;
import com.dordalia.TestBackend;
import com.dordalia.ui.base.BaseActivity;
import com.dordalia.ui.moviedetails.MovieDetailsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

import app.media.NetworkConfig;
import app.ui.dialog.AddDownloadFragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Downloading a movie: its details screen's download button lists its links in the downloads dialog; a link's button
 * opens the add-download dialog, whose confirm downloads the backend's file through the app's engine into the download
 * folder, and the downloads tab lists it as finished; a download whose checksum the user typed doesn't match is listed failed.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadMovieTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void downloadsTheMovieFileIntoTheDownloadFolder() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        String base = System.getProperty("dordalia.baseUrl");
        MovieDetailsActivity details = openDetails();
        assertTrue(TestBackend.waitFor(() -> details.media != null && details.binding.downloadButton.hasOnClickListeners()));

        // the details screen's download button (downloads are free in the backend's settings) lists the movie's links
        details.binding.downloadButton.performClick();
        Dialog links = ShadowDialog.getLatestDialog();
        RecyclerView list = links.findViewById(R.id.rv_movies_genres);
        assertTrue(TestBackend.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null));
        AddDownloadFragment add = openAddDialog(details, list);
        ((AlertDialog) add.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        File file = new File(Uri.parse(add.viewModel.params.dirPath.toString()).getPath(), add.viewModel.params.fileName);
        byte[] served;
        try (InputStream in = new URL(base + "videos/sample.mp4").openStream()) {
            served = in.readAllBytes();
        }
        assertTrue(TestBackend.waitFor(() -> file.length() == served.length));
        assertArrayEquals(served, java.nio.file.Files.readAllBytes(file.toPath()));

        // a second download whose file doesn't match the checksum the user typed fails verification
        assertTrue(TestBackend.waitFor(() -> details.getSupportFragmentManager().findFragmentByTag("add_download_dialog") == null));
        AddDownloadFragment wrong = openAddDialog(details, list);
        wrong.binding.name.setText("Wrong");
        wrong.binding.checksum.setText("00000000000000000000000000000000");
        ((AlertDialog) wrong.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // the downloads tab lists the first as finished, the second as failed
        View screen = Robolectric.buildActivity(BaseActivity.class).setup().get().getWindow().getDecorView();
        screen.findViewById(R.id.navigation_download).performClick();
        String done = RuntimeEnvironment.getApplication().getString(R.string.download_status_done, "");
        String failed = RuntimeEnvironment.getApplication().getString(R.string.download_status_failed,
                RuntimeEnvironment.getApplication().getString(R.string.error_verify_checksum));
        assertTrue(TestBackend.waitFor(() -> {
            List<String> rows = TestBackend.rows(screen).get("downloadsList");
            return rows != null && rows.stream().anyMatch(row -> row.startsWith(file.getName() + " / " + done))
                    && rows.contains("Wrong / " + failed);
        }));
    }

    /** Opens the movie of home's first featured card, as a tap on it does. */
    private static MovieDetailsActivity openDetails() throws Exception {
        View home = TestBackend.startApp().getWindow().getDecorView();
        RecyclerView featured = home.findViewById(R.id.rvContent);
        assertTrue(TestBackend.waitFor(() -> featured.getAdapter() != null && featured.getAdapter().getItemCount() > 0));
        featured.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent[] opened = new Intent[1];
        assertTrue(TestBackend.waitFor(
                () -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        return Robolectric.buildActivity(MovieDetailsActivity.class, opened[0]).setup().get();
    }

    /** Taps the first link's button in the downloads dialog, then "with the app", and waits for the add dialog. */
    private static AddDownloadFragment openAddDialog(MovieDetailsActivity details, RecyclerView list) throws Exception {
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.withApp).performClick();
        AddDownloadFragment[] add = new AddDownloadFragment[1];
        assertTrue(TestBackend.waitFor(() -> (add[0] = (AddDownloadFragment) details.getSupportFragmentManager()
                .findFragmentByTag("add_download_dialog")) != null && add[0].getDialog() != null));
        return add[0];
    }
}
