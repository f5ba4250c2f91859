/*
 * Drives a download from a movie's link through the add-download dialog into the download engine.
 * The stored options (four pieces, unmetered only) are written first. The test then opens the
 * first featured movie and its first link, and checks the dialog's folder spinner, its Fetch size
 * and the file-manager folder pick. Once the download is confirmed, the test finds the engine's
 * download by folder and requires it to wait for a network. Reporting Wi-Fi and calling the
 * network callbacks must then let it finish, with the file matching the served video byte for
 * byte.
 */
package com.dordalia.ui.downloadmanager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.R;
import com.dordalia.TestBackend;
import com.dordalia.ui.downloadmanager.core.model.data.entity.DownloadInfo;
import com.dordalia.ui.downloadmanager.ui.filemanager.FileManagerDialog;
import com.dordalia.ui.moviedetails.MovieDetailsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import app.download.callback.AdMobShowListener;
import app.media.NetworkConfig;
import app.status.StatusCode;
import app.ui.dialog.AddDownloadFragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The add-download dialog of a movie's link: the folder spinner offers the download folders, Fetch shows the file's
 * size, the folder button picks the folder in the
 * app's file manager; the download options the user keeps (four pieces, unmetered networks only) go with the download,
 * which waits on a metered network and comes in once Wi-Fi is there.
 */
@RunWith(RobolectricTestRunner.class)
public class AddDownloadOptionsTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void sizeFolderAndOptionsGoWithTheDownload() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The option keys are the app's string resources, the same keys the dialog reads its
        // defaults from.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test")
                // the options the user keeps for new downloads
                .putInt(app.getString(R.string.add_download_num_pieces), 4)
                .putBoolean(app.getString(R.string.add_download_unmetered_only_flag), true)
                .apply();
        String base = System.getProperty("dordalia.baseUrl");
        View home = TestBackend.startApp().getWindow().getDecorView();
        RecyclerView featured = home.findViewById(R.id.rvContent);
        assertTrue(TestBackend.waitFor(() -> featured.getAdapter() != null && featured.getAdapter().getItemCount() > 0));
        // Clicks the first featured item, which opens that movie's details screen.
        featured.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent[] opened = new Intent[1];
        assertTrue(TestBackend.waitFor(() -> (opened[0] = shadowOf(app).getNextStartedActivity()) != null));
        MovieDetailsActivity details = Robolectric.buildActivity(MovieDetailsActivity.class, opened[0]).setup().get();
        // Clicking before the media is loaded and the button is wired would do nothing.
        assertTrue(TestBackend.waitFor(() -> details.media != null && details.binding.downloadButton.hasOnClickListeners()));
        details.binding.downloadButton.performClick();
        RecyclerView links = ShadowDialog.getLatestDialog().findViewById(R.id.rv_movies_genres);
        assertTrue(TestBackend.waitFor(() -> links.findViewHolderForAdapterPosition(0) != null));
        // The first link's button opens the choice dialog whose "withApp" entry leads to the
        // add-download dialog.
        links.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.withApp).performClick();
        AddDownloadFragment[] add = new AddDownloadFragment[1];
        // The fragment is found by its tag, and getDialog() must exist so its views can be used.
        assertTrue(TestBackend.waitFor(() -> (add[0] = (AddDownloadFragment) details.getSupportFragmentManager()
                .findFragmentByTag("add_download_dialog")) != null && add[0].getDialog() != null));

        // the folder spinner offers the download folders, the dialog's own selected; a pick becomes the dialog's folder
        Spinner folders = add[0].binding.spinner;
        // At least three entries are needed, since the test picks the Movies entry and then goes
        // back to the dialog's own folder.
        assertTrue(TestBackend.waitFor(() -> folders.getCount() >= 3));
        List<String> offered = IntStream.range(0, folders.getCount()).mapToObj(i -> folders.getItemAtPosition(i).toString())
                .collect(Collectors.toList());
        String ownFolder = add[0].binding.folderPath.getText().toString();
        // The folder the dialog starts with must be the spinner's selected entry.
        assertEquals(ownFolder, folders.getSelectedItem().toString());
        // The Movies entry is found by its "/Movies" ending; orElseThrow fails the test when no
        // such entry is offered.
        int moviesEntry = IntStream.range(0, offered.size()).filter(i -> offered.get(i).endsWith("/" + Environment.DIRECTORY_MOVIES))
                .findFirst().orElseThrow();
        folders.setSelection(moviesEntry);
        // A spinner pick must be copied into the folder path text, and picking the first entry
        // again must copy it back.
        assertTrue(TestBackend.waitFor(() -> offered.get(moviesEntry).contentEquals(add[0].binding.folderPath.getText())));
        folders.setSelection(offered.indexOf(ownFolder));
        assertTrue(TestBackend.waitFor(() -> ownFolder.contentEquals(add[0].binding.folderPath.getText())));

        // Fetch tells the size
        add[0].binding.fetchButton.performClick();
        // The expected text is formatted by the platform Formatter, so its units and separators
        // follow the same locale as the dialog's.
        String size = Formatter.formatFileSize(app, 593);
        assertTrue(TestBackend.waitFor(() -> size.contentEquals(add[0].binding.fileSize.getText())));

        // the folder button opens the file manager, whose folder comes back to the dialog
        File folder = new File(add[0].viewModel.params.dirPath.getPath(), "Movies");
        assertTrue(folder.mkdirs());
        // Registers StatFs figures for the folder, so space queries on it get numbers in the test
        // runtime.
        ShadowStatFs.registerStats(folder, 1000, 1000, 1000);
        add[0].binding.folderChooserButton.performClick();
        // The folder button must start FileManagerDialog for a result; that request's intent is
        // replayed below.
        ShadowActivity.IntentForResult pick = shadowOf(details).getNextStartedActivityForResult();
        assertEquals(FileManagerDialog.class.getName(), pick.intent.getComponent().getClassName());
        FileManagerDialog files = Robolectric.buildActivity(FileManagerDialog.class, pick.intent).setup().get();
        View list = files.getWindow().getDecorView();
        // A trailing "/" marks a folder in the file list's row text.
        assertTrue(TestBackend.waitFor(() -> TestBackend.rows(list).getOrDefault("fileList", List.of()).contains("Movies/")));
        RecyclerView.Adapter<RecyclerView.ViewHolder> nodes = files.binding.fileList.getAdapter();
        RecyclerView.ViewHolder movies = nodes.createViewHolder(files.binding.fileList, 0);
        // The holder is bound by hand at the Movies row's index, so the click below picks that
        // folder.
        nodes.bindViewHolder(movies, TestBackend.rows(list).get("fileList").indexOf("Movies/"));
        movies.itemView.performClick();
        files.binding.selectButton.performClick();
        // Delivers the file manager's result intent to the details activity as the answer to the
        // earlier request, which brings the folder back to the dialog.
        shadowOf(details).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(files).getResultIntent());
        assertEquals(folder.getPath(), add[0].binding.folderPath.getText().toString());
        assertEquals(folder.getPath(), folders.getSelectedItem().toString());
        ((AlertDialog) add[0].getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // on the metered network it waits; on Wi-Fi it comes in, in four pieces
        AdMobShowListener engine = AdMobShowListener.getInstance(app);
        DownloadInfo[] info = new DownloadInfo[1];
        // The download is found by its folder, so other downloads in the engine's list are
        // ignored; it must first wait for a network.
        assertTrue(TestBackend.waitFor(() -> (info[0] = engine.downloadsData.getValue().stream()
                .filter(i -> folder.getPath().equals(i.dirPath.getPath()))
                .findFirst().orElse(null)) != null && info[0].statusCode == StatusCode.STATUS_WAITING_FOR_NETWORK));
        // The four pieces come from the option stored before the app started.
        assertEquals(4, info[0].numPieces);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The registered network callbacks are called by hand with the new active network, so
        // listeners learn of the Wi-Fi.
        shadowOf(connectivity).getNetworkCallbacks().forEach(callback -> callback.onAvailable(connectivity.getActiveNetwork()));
        assertTrue(TestBackend.waitFor(() -> info[0].statusCode == StatusCode.STATUS_SUCCESS));
        try (InputStream in = new URL(base + "videos/sample.mp4").openStream()) {
            // The file saved in the picked folder must equal the served sample video byte for
            // byte.
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(new File(folder, "TheLighthouseKeepersMap").toPath()));
        }
    }
}
