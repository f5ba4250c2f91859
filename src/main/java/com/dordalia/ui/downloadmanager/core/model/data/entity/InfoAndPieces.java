package com.dordalia.ui.downloadmanager.core.model.data.entity;

import androidx.room.Embedded;

/**
 * A download as the download list, its filters and its notifier see it: the download's row.
 */
public class InfoAndPieces {
    @Embedded
    public DownloadInfo info;
}
