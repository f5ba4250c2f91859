package loaders;

import episodes.EpisodeIds;
import android.net.Uri;
import android.util.Log;

import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

import java.io.File;
import java.util.Collections;
import java.util.List;

import app.data.model.SubtitleServer;
import app.player.callbacks.AssUnzipConsumer;
import app.player.callbacks.SubtitleUnzipConsumer;
import app.player.callbacks.ZipObserverSrtUnzipConsumer;
import app.download.FileDownloader;
import app.util.ImageLoader;
import app.util.SubtitleFiles;
import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;
import player.controls.PlayerController;
import playback.PlaybackRequest;

/**
 * A subtitle archive was downloaded for the player: its first file of the type is unpacked next to it as
 * "1.&lt;type&gt;" (AssUnzipConsumer, SubtitleUnzipConsumer, ZipObserverSrtUnzipConsumer). Kind 4: an
 * open-subtitles search result (srt); kind 5: a subtitle server of the title (its own type). The owner is the player's subtitle lookup.
 */
public final class SubtitleTask implements FileDownloader.Listener {
    public final int kind;
    public final Object owner;
    public final Object value;

    public SubtitleTask(Object owner, Object value, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onDownloadComplete(File file) throws ZipException {
        EasyPlexMainPlayer.SubtitleZipObserver observer = (EasyPlexMainPlayer.SubtitleZipObserver) owner;
        String type = kind == 5 ? typeOf((SubtitleServer) value) : "srt";
        ZipFile zipFile = new ZipFile(file);
        if ("ass".equals(type)) {
            firstEntry(zipFile, "ass").forEach(new AssUnzipConsumer(observer, file));
        } else if ("vtt".equals(type)) {
            firstEntry(zipFile, "vtt").forEach(new SubtitleUnzipConsumer(observer, file, 0));
        } else {
            firstEntry(zipFile, "srt").forEach(new ZipObserverSrtUnzipConsumer(observer, file));
        }
    }

    /**
     * The subtitle type a server gives, "srt" when it gives none.
     */
    public static String typeOf(SubtitleServer server) {
        return server.getType() == null || server.getType().isEmpty() ? "srt" : server.getType();
    }

    /**
     * Where the player keeps the subtitle of that type unpacked from the last archive.
     */
    public static String localPath(EasyPlexMainPlayer player, String type) {
        return SubtitleFiles.externalPath(player, new StringBuilder(), "/1." + type);
    }

    /**
     * The archive's first file of that type (or its first file): a list of one, empty for an empty archive.
     */
    public static List<FileHeader> firstEntry(ZipFile zipFile, String type) throws ZipException {
        List<FileHeader> headers = zipFile.getFileHeaders();
        for (FileHeader header : headers) {
            if (!header.isDirectory() && header.getFileName().toLowerCase().endsWith("." + type)) {
                return Collections.singletonList(header);
            }
        }
        return headers.isEmpty() ? headers : headers.subList(0, 1);
    }

    /**
     * Unpacks the archive's first file of that type (or its first file) as localPath.
     */
    public static void unzip(EasyPlexMainPlayer player, File archive, String type) throws ZipException {
        ZipFile zipFile = new ZipFile(archive);
        List<FileHeader> chosen = firstEntry(zipFile, type);
        if (chosen.isEmpty()) {
            Log.w("EasyPlexMainPlayer", "empty subtitle archive");
            return;
        }
        File target = new File(localPath(player, type));
        zipFile.extractFile(chosen.get(0), target.getParent(), target.getName());
        Log.i("EasyPlexMainPlayer", "file unzip completed");
    }

    /**
     * Plays the current item again from where it is, with the subtitle at subtitleLink (of that
     * type and language) side-loaded, and names it in the controls.
     */
    public static void playWithSubtitle(EasyPlexMainPlayer player, String lang, String type, String subtitleLink) {
        PlayerController controller = (PlayerController) player.getControls();
        player.currentPlayback = PlaybackRequest.create(controller.getMediaId(), lang, controller.getQuality(),
                controller.getMediaType(), controller.getTitle(), String.valueOf(controller.getVideoUrl()),
                String.valueOf(controller.getPoster()), String.valueOf(ImageLoader.resolve(player, Uri.parse(subtitleLink))),
                EpisodeIds.tmdbNumberOf(controller), controller.getSerieCover(), controller.getEpisodeId(),
                controller.getSeasonTitle(), controller.getEpisodeName(), controller.getSeasonNumber(),
                controller.episodePosition.get(), controller.getEpisodeId(), controller.getPremium(),
                controller.hasSubtitles.get(), type, controller.getTmdbId(), controller.getBackdrop(),
                controller.hlsFlag.get(), controller.drmFlag.get(), controller.getGenre(), controller.getSerieName(),
                controller.rating.get(), controller.getUserAgent(), controller.getHeader(), controller.drmLicense.get());
        player.preparePlayback(player.currentPlayback);
        ((EasyPlexMainPlayer) player.playerHost).hideWaitOverlay(true);
        controller.setSubtitleLabel(lang);
    }

    /**
     * Plays on with the subtitle unpacked last (see unzip).
     */
    public static void playWithLocalSubtitle(EasyPlexMainPlayer player, String lang, String type) {
        playWithSubtitle(player, lang, type, localPath(player, type));
    }
}
