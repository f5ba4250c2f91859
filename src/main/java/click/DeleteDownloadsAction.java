package click;

import com.dordalia.ui.downloadmanager.core.model.data.entity.DownloadInfo;

import java.util.List;

import app.click.SubscriptionStateObserver;
import app.download.callback.AdMobShowListener;
import io.reactivex.functions.Consumer;

/**
 * Deletes the downloads confirmed in the download list's delete dialog, with their files when the
 * dialog's checkbox was ticked.
 */
public final class DeleteDownloadsAction implements Consumer<List<DownloadInfo>> {
    public final SubscriptionStateObserver fragment;
    public final boolean withFile;

    public DeleteDownloadsAction(SubscriptionStateObserver fragment, boolean withFile) {
        this.fragment = fragment;
        this.withFile = withFile;
    }

    @Override
    public void accept(List<DownloadInfo> infos) {
        AdMobShowListener.getInstance(fragment.requireContext())
                .deleteDownloads(withFile, infos.toArray(new DownloadInfo[0]));
    }
}
