package com.dordalia.ui.downloadmanager;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.R;
import com.dordalia.TestBackend;
import com.dordalia.ui.base.BaseActivity;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.google.android.exoplayer2.Player;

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
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import app.click.ClickFragment;
import app.download.callback.AdMobShowListener;
import app.media.NetworkConfig;
import app.ui.dialog.AddDownloadFragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The downloads tab's rows: a running download pauses and goes on to the end; the finished one opens in the app's
 * player; the list sorts by name and filters by a search; downloads picked with a long press are deleted together, and a
 * deleted download leaves the list with its file.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadListTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void rowsPauseResumeOpenSortFilterAndDelete() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        String base = System.getProperty("dordalia.baseUrl");
        BaseActivity main = TestBackend.startApp();
        View screen = main.getWindow().getDecorView();
        screen.findViewById(R.id.navigation_download).performClick();
        TestBackend.waitFor(() -> screen.findViewById(R.id.addDownloadButton) != null);
        AddDownloadFragment large = add(main, screen, base + "files/large.bin", "Large.bin");

        // pause while it runs, then go on to the end
        assertTrue(TestBackend.waitFor(() -> row(screen, "Large.bin").contains(" of ")));
        click(screen, "Large.bin", R.id.downloadPauseResume);
        // the row reads the download as it changes; the list shows it paused once the engine has let its task go
        assertTrue(TestBackend.waitFor(() -> row(screen, "Large.bin").startsWith("Large.bin / Paused")
                && AdMobShowListener.getInstance(app).tasks.isEmpty()));
        click(screen, "Large.bin", R.id.downloadPauseResume);
        assertTrue(TestBackend.waitFor(() -> row(screen, "Large.bin").startsWith("Large.bin / Done")));
        File file = new File(Uri.parse(large.viewModel.params.dirPath.toString()).getPath(), "Large.bin");
        try (InputStream in = new URL(base + "files/large.bin").openStream()) {
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(file.toPath()));
        }

        // sorted by name, "Alpha.mp4" comes before "Large.bin"; a search keeps only what matches
        add(main, screen, base + "videos/sample.mp4", "Alpha.mp4");
        assertTrue(TestBackend.waitFor(() -> row(screen, "Alpha.mp4").startsWith("Alpha.mp4 / Done")));
        // the finished row opens the player choice; the app's player plays the file (its request has no id)
        click(screen, "Alpha.mp4", View.NO_ID);
        Dialog players = ShadowDialog.getLatestDialog();
        // with neither MX Player nor a store app on the device, its row leaves the choice open
        shadowOf(app).checkActivities(true);
        players.findViewById(R.id.mxPlayer).performClick();
        shadowOf(app).checkActivities(false);
        assertTrue(players.isShowing());
        players.findViewById(R.id.easyplexPlayer).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(EasyPlexMainPlayer.class.getName(), started.getComponent().getClassName());
        EasyPlexMainPlayer player = Robolectric.buildActivity(EasyPlexMainPlayer.class, started).setup().get();
        assertTrue(TestBackend.waitFor(() -> player.exoPlayer != null
                && player.exoPlayer.getPlaybackState() == Player.STATE_READY));
        player.finish();
        ((Spinner) screen.findViewById(R.id.downloadsSort)).setSelection(1);
        assertTrue(TestBackend.waitFor(() -> names(screen).equals(List.of("Alpha.mp4", "Large.bin"))));
        ((EditText) screen.findViewById(R.id.downloadsSearch)).setText("LARGE");
        assertTrue(TestBackend.waitFor(() -> names(screen).equals(List.of("Large.bin"))));
        ((EditText) screen.findViewById(R.id.downloadsSearch)).setText("");
        assertTrue(TestBackend.waitFor(() -> names(screen).equals(List.of("Alpha.mp4", "Large.bin"))));

        // a long press picks "Alpha.mp4"; the selection bar's delete removes the picked downloads
        ClickFragment tab = (ClickFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ClickFragment).findFirst().get();
        rowView(screen, "Alpha.mp4").performLongClick();
        tab.selectionMode.actionMode.getMenu().performIdentifierAction(ClickFragment.MENU_DELETE, 0);
        DialogFragment[] picked = new DialogFragment[1];
        assertTrue(TestBackend.waitFor(() -> (picked[0] = (DialogFragment) tab.getChildFragmentManager()
                .findFragmentByTag("delete_downloads_dialog")) != null && picked[0].getDialog() != null));
        ((AlertDialog) picked[0].getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(TestBackend.waitFor(() -> names(screen).equals(List.of("Large.bin"))));

        // delete, with the file
        click(screen, "Large.bin", R.id.downloadDelete);
        DialogFragment[] ask = new DialogFragment[1];
        assertTrue(TestBackend.waitFor(() -> (ask[0] = (DialogFragment) tab.getChildFragmentManager()
                .findFragmentByTag("delete_download_dialog")) != null && ask[0].getDialog() != null));
        ((CheckBox) ask[0].getDialog().findViewById(R.id.delete_with_file)).setChecked(true);
        ((AlertDialog) ask[0].getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(TestBackend.waitFor(() -> !names(screen).contains("Large.bin") && !file.exists()));
        assertFalse(file.exists());
    }

    /** Adds a download of url under name through the tab's add dialog. */
    private static AddDownloadFragment add(BaseActivity main, View screen, String url, String name) throws Exception {
        screen.findViewById(R.id.addDownloadButton).performClick();
        AddDownloadFragment[] add = new AddDownloadFragment[1];
        assertTrue(TestBackend.waitFor(() -> (add[0] = (AddDownloadFragment) main.getSupportFragmentManager()
                .findFragmentByTag("add_download_dialog")) != null && add[0].getDialog() != null));
        add[0].binding.url.setText(url);
        add[0].binding.name.setText(name);
        ((AlertDialog) add[0].getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(TestBackend.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("add_download_dialog") == null));
        return add[0];
    }

    private static List<String> rows(View screen) {
        List<String> rows = TestBackend.rows(screen).get("downloadsList");
        return rows == null ? List.of() : rows;
    }

    private static List<String> names(View screen) {
        return rows(screen).stream().map(r -> r.split(" / ")[0])
                .filter(n -> n.equals("Alpha.mp4") || n.equals("Large.bin")).collect(Collectors.toList());
    }

    private static String row(View screen, String name) {
        return rows(screen).stream().filter(r -> r.startsWith(name + " / ")).findFirst().orElse("");
    }

    /** Binds the row of the download named name and clicks it (or its view of the given id) as a user does. */
    private static void click(View screen, String name, int id) {
        View row = rowView(screen, name);
        (id == View.NO_ID ? row : row.findViewById(id)).performClick();
    }

    /** The bound row of the download named name. */
    @SuppressWarnings("unchecked")
    private static View rowView(View screen, String name) {
        RecyclerView list = screen.findViewById(R.id.downloadsList);
        List<String> rows = rows(screen);
        int position = 0;
        while (!rows.get(position).startsWith(name + " / ")) {
            position++;
        }
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }
}
