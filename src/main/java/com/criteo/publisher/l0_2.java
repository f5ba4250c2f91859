package com.criteo.publisher;

import com.dordalia.ui.downloadmanager.core.model.data.entity.DownloadInfo;
import com.dordalia.ui.downloadmanager.ui.main.DownloadItem;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * App helper: the download list's shared callbacks. e and f are the on-subscribe callbacks of the
 * engine's info lookups (DownloadStateConsumer, DownloadInfoConsumer), which need nothing on
 * subscribe; g maps the selected download rows to their infos (ViewEventDispatcher's delete).
 */
public final class l0_2 implements Consumer<Object>, Function<Object, Object> {
    public static final l0_2 e = new l0_2(0);
    public static final l0_2 f = new l0_2(1);
    public static final l0_2 g = new l0_2(2);

    public final int kind;

    private l0_2(int kind) {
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
