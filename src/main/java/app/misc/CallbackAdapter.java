/*
 * Bundles four callback interfaces in one class. Each callback casts the untyped owner and value
 * to the types it expects, so an instance only works for the callback its constructor arguments
 * were chosen for. A finished subtitle download opens the subs.zip archive under the player's
 * external files path. It then either removes one entry from it or hands the first entry of the
 * first track's type to a vtt, ass or srt consumer. A preference click records the clicked key and
 * launches a folder picker, an earned reward plays the stored episodes, and run() writes or
 * removes entities through a view model's repository.
 */
package app.misc;

import android.net.Uri;
import android.widget.Toast;

import androidx.preference.Preference;

import app.player.callbacks.SubtitleCallbackAssUnzipConsumer;
import app.player.callbacks.DownloadSrtUnzipConsumer;
import app.player.callbacks.VttUnzipConsumer;
import loaders.SubtitleTask;
import app.data.model.SubtitleServer;
import io.reactivex.functions.Action;
import app.download.FileDownloader;
import app.util.SubtitleFiles;
import settings.DownloadSettingsFragment;

import com.dordalia.R;
import com.dordalia.data.local.entity.Animes;
import com.dordalia.data.local.entity.Stream;
import com.dordalia.data.model.episode.LatestEpisodes;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer.SubtitleDownloadListener;
import com.dordalia.ui.seriedetails.EpisodeDetailsActivity;
import com.dordalia.ui.viewmodels.AnimeViewModel;
import com.dordalia.ui.viewmodels.StreamingDetailViewModel;
import com.google.android.exoplayer2.util.Log;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import java.io.File;
import java.util.List;
import java.util.Objects;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.ZipFile;

// One adapter for several callback types; kind selects the branch taken in run().
public final class CallbackAdapter implements Preference.OnPreferenceClickListener, FileDownloader.Listener, OnUserEarnedRewardListener, Action {
    /**
     * Read only by run(): 4 and 5 pick their own branches, and every other value, including 0 and
     * negatives, takes the stream-writing default.
     */
    public final int kind;
    /**
     * Cast per callback to a subtitle download listener, settings fragment, episode details
     * activity or view model; a wrong type throws ClassCastException at the cast.
     */
    public final Object owner;
    /**
     * Cast per callback to a list of SubtitleServer tracks, the episodes to play, or an Animes or
     * Stream entity; onPreferenceClick never reads it.
     */
    public final Object value;

    public CallbackAdapter(Object owner, Object value, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void onDownloadComplete(File file) throws ZipException {
        SubtitleDownloadListener host = (SubtitleDownloadListener) owner;
        List tracks = (List) value;
        // Casting null succeeds, so a null owner first fails here, with a NullPointerException.
        Objects.requireNonNull(host);
        Log.i("TAG", "file download completed");
        // The archive path is rebuilt from the player rather than taken from the file argument;
        // the file is only passed on to the consumers.
        ZipFile zip = new ZipFile(SubtitleFiles.externalPath(host.player, new StringBuilder(), "/subs.zip"));
        StringBuilder builder = new StringBuilder();
        // When this returns a result, that entry is removed from the archive and none of the type
        // checks below run.
        FileHeader result = SubtitleFiles.archiveEntry(host.player, builder, "/subs.zip", zip);
        if (result != null) {
            zip.removeFile(result);
        } else if (((SubtitleServer)tracks.get(0)).getType() != null && !((SubtitleServer)tracks.get(0)).getType().isEmpty() && ((SubtitleServer)tracks.get(0)).getType().equals("vtt")) {
            StringBuilder subBuilder = new StringBuilder();
            // Each branch opens its own ZipFile on the same subs.zip path instead of reusing zip.
            String path = SubtitleFiles.externalPath(host.player, subBuilder, "/subs.zip");
            // Only the archive's first entry of the type (or its first entry) goes to a consumer with the
            // downloaded file.
            SubtitleTask.firstEntry(new ZipFile(path), "vtt").forEach(new VttUnzipConsumer(host, file, 0));
        } else if (((SubtitleServer)tracks.get(0)).getType() != null && !((SubtitleServer)tracks.get(0)).getType().isEmpty() && ((SubtitleServer)tracks.get(0)).getType().equals("ass")) {
            StringBuilder subBuilder = new StringBuilder();
            String path = SubtitleFiles.externalPath(host.player, subBuilder, "/subs.zip");
            SubtitleTask.firstEntry(new ZipFile(path), "ass").forEach(new SubtitleCallbackAssUnzipConsumer(host, file, 0));
        } else if (((SubtitleServer)tracks.get(0)).getType() != null && !((SubtitleServer)tracks.get(0)).getType().isEmpty() && ((SubtitleServer)tracks.get(0)).getType().equals("srt")) {
            StringBuilder subBuilder = new StringBuilder();
            String path = SubtitleFiles.externalPath(host.player, subBuilder, "/subs.zip");
            SubtitleTask.firstEntry(new ZipFile(path), "srt").forEach(new DownloadSrtUnzipConsumer(host, file, 0));
        } else {
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(host.player, R.string.cannot_load_subs, 0).show();
        }
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        DownloadSettingsFragment settings = (DownloadSettingsFragment) owner;
        Uri uri = settings.folder(preference.getKey());
        int page = DownloadSettingsFragment.page;
        // The key is stored on the fragment before the picker launches, and the launch input is
        // the folder Uri that folder() returns for that same key.
        settings.selectedKey = preference.getKey();
        settings.folderLauncher.launch(uri, null);
        // Returning true tells the preference framework the click was handled.
        return true;
    }

    @Override
    public void onUserEarnedReward(RewardItem item) {
        EpisodeDetailsActivity activity = (EpisodeDetailsActivity) owner;
        LatestEpisodes episodes = (LatestEpisodes) value;
        int limit = EpisodeDetailsActivity.limit;
        // The reward item is not read, so earning any reward plays the episodes held in value.
        activity.playEpisode(episodes);
    }

    @Override
    public void run() {
        // kind 4 writes an anime and kind 5 removes a stream. Every other kind writes a stream, so
        // owner and value must be the matching view model and entity.
        switch (kind) {
            case 4: {
                AnimeViewModel viewModel = (AnimeViewModel) owner;
                Animes anime = (Animes) value;
                viewModel.repository.animesDao.write(anime);
                return;
            }
            case 5: {
                StreamingDetailViewModel viewModel = (StreamingDetailViewModel) owner;
                viewModel.repository.removeStream((Stream) value);
                return;
            }
            default: {
                StreamingDetailViewModel viewModel = (StreamingDetailViewModel) owner;
                Stream stream = (Stream) value;
                viewModel.repository.writeStream(stream);
                return;
            }
        }
    }
}
