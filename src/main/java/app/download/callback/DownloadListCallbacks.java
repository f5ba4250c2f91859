package app.download.callback;

import com.dordalia.ui.downloadmanager.core.model.data.entity.DownloadInfo;
import com.dordalia.ui.downloadmanager.ui.main.DownloadItem;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * The download list's shared callbacks. STATE_ON_SUBSCRIBE and INFO_ON_SUBSCRIBE are the
 * on-subscribe callbacks of the engine's info lookups (DownloadStateConsumer, DownloadInfoConsumer),
 * which need nothing on subscribe; TO_DOWNLOAD_INFOS maps the selected download rows to their infos
 * (ViewEventDispatcher's delete).
 */
public final class DownloadListCallbacks implements Consumer<Object>, Function<Object, Object> {
    public static final DownloadListCallbacks STATE_ON_SUBSCRIBE = new DownloadListCallbacks(0);
    public static final DownloadListCallbacks INFO_ON_SUBSCRIBE = new DownloadListCallbacks(1);
    public static final DownloadListCallbacks TO_DOWNLOAD_INFOS = new DownloadListCallbacks(2);

    public final int kind;

    private DownloadListCallbacks(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
    }

    @Override
    public Object apply(Object value) {
        List<DownloadInfo> infos = new ArrayList<>();
        for (Object item : (List<?>) value) {
            infos.add(((DownloadItem) item).info);
        }
        return infos;
    }
}
