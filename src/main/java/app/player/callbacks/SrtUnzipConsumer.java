package app.player.callbacks;

import android.os.Environment;

import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.google.android.exoplayer2.util.Log;

import ads.SourceListAdapter;
import unzip.ZipExtractor;
import unziperrors.ZipException;
import unzipmodel.UnzipResult;
import unzipmodel.UnzipResultBase;

import java.io.File;
import java.util.function.Consumer;

/**
 * Extracts one archive entry under a fixed name. Mode 0 writes 1.srt for the subtitle callback;
 * any other mode writes 1.ass for a source list holder.
 */
public final class SrtUnzipConsumer implements Consumer {
    public final int mode;
    public final Object owner;
    public final File outputFile;

    public SrtUnzipConsumer(Object owner, File outputFile, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.outputFile = outputFile;
    }


    @Override
    public final void accept(Object obj) {
        switch (mode) {
            case 0:


                EasyPlexMainPlayer.SubtitleCallback owner = (EasyPlexMainPlayer.SubtitleCallback) this.owner;
                File file = this.outputFile;
                UnzipResultBase result = (UnzipResult) obj;
                try {
                    ZipExtractor zipExtractor = new ZipExtractor(file, null);
                    // Target is the external files/data folder, where PlayerSetupTask expects
                    // 1.srt for any type other than "ass" and "vtt".
                    zipExtractor.extractFile(result.entry, String.valueOf(owner.player.getExternalFilesDir(
                            Environment.getDataDirectory().getAbsolutePath())), "1.srt");
                } catch (ZipException e) {
                    // A ZipException is printed and swallowed. The log line after it runs either
                    // way.
                    e.printStackTrace();
                }


                Log.i("TAG", "file unzip completed");

                break;
            default:


                SourceListAdapter.SourceHolder owner_ = (SourceListAdapter.SourceHolder) this.owner;
                File file_ = this.outputFile;
                UnzipResultBase result_ = (UnzipResult) obj;
                int viewType = SourceListAdapter.SourceHolder.VIEW_TYPE;
                try {
                    // Same folder, reached through the adapter's context instead of the player.
                    ZipExtractor zipExtractor = new ZipExtractor(file_, null);
                    zipExtractor.extractFile(result_.entry, String.valueOf(owner_.adapter.context.getExternalFilesDir(
                            Environment.getDataDirectory().getAbsolutePath())), "1.ass");
                } catch (ZipException e) {
                    e.printStackTrace();
                }


                Log.i("TAG", "file unzip completed");

                break;
        }
    }
}
