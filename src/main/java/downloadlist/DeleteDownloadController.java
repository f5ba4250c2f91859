package downloadlist;

import android.content.Context;

import androidx.fragment.app.DialogFragment;

import com.dordalia.ui.downloadmanager.core.model.data.entity.DownloadInfo;

import app.download.callback.AdMobShowListener;

/**
 * Deleting one download from the list: the download waiting for confirmation and the dialog that
 * asks ("delete_download_dialog", answered in MultiCallback2 kind 5).
 */
public class DeleteDownloadController {
    public static final int $r8$clinit = 0;

    public DialogFragment deleteDialog;
    public DownloadInfo downloadToDelete;
    public final Engines viewModel;

    public DeleteDownloadController(Context context) {
        this.viewModel = new Engines(AdMobShowListener.getInstance(context));
    }

    /** The download engine that deletes. */
    public static final class Engines {
        public final AdMobShowListener engine;

        public Engines(AdMobShowListener engine) {
            this.engine = engine;
        }
    }
}
