package app.player.callbacks;

import android.os.Environment;

import com.dordalia.ui.player.activities.EasyPlexMainPlayer.SubtitleDownloadObserver;
import com.google.android.exoplayer2.util.Log;

import ads.SourceListAdapter;

import java.io.File;
import java.util.Objects;
import java.util.function.Consumer;

/**
 * Extracts one zip entry into the app's external files directory under a fixed name. Mode 0 serves
 * a SubtitleDownloadObserver and writes "1.vtt". Other modes serve a
 * SourceListAdapter.SourceHolder and write "1.srt".
 */
public final class SubtitleUnzipConsumer implements Consumer {
    public final int mode;
    public final Object owner;
    public final File file;

    public SubtitleUnzipConsumer(Object obj, File file, int i) {
        this.mode = i;
        this.owner = obj;
        this.file = file;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0:
                SubtitleDownloadObserver observer = (SubtitleDownloadObserver) this.owner;

                File srtFile = this.file;
                // The argument must be a ul.f_2, and the owner must match the mode, or the casts
                // throw.
                ul.b_2 unzipResultBase = (ul.f_2) obj;
                Objects.requireNonNull(observer);
                try {
                    ml.a_2 zipExtractor = new ml.a_2(srtFile, null);
                    zipExtractor.c(unzipResultBase.j, String.valueOf(observer.outer.getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath())), "1.vtt");
                } catch (ql.a_2 e) {
                    // Extraction errors are only printed. The completion log below runs either
                    // way.
                    e.printStackTrace();
                }

                Log.i("TAG", "file unzip completed");

                break;
            default:

                SourceListAdapter.SourceHolder sourceHolder = (SourceListAdapter.SourceHolder) this.owner;
                File file = this.file;
                ul.b_2 unzipResultBase2 = (ul.f_2) obj;
                int i = SourceListAdapter.SourceHolder.VIEW_TYPE;
                Objects.requireNonNull(sourceHolder);
                try {
                    ml.a_2 zipExtractor2 = new ml.a_2(file, null);
                    zipExtractor2.c(unzipResultBase2.j, String.valueOf(sourceHolder.outer.context.getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath())), "1.srt");
                } catch (ql.a_2 e2) {
                    e2.printStackTrace();
                }

                Log.i("TAG", "file unzip completed");

                break;
        }
    }
}
