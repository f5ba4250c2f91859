package com.dordalia.ui.downloadmanager.ui.main;

import com.dordalia.ui.downloadmanager.core.model.data.entity.InfoAndPieces;

/**
 * One row of the download list: the download's info as the list adapter, its menus and its
 * sorting see it.
 */
public class DownloadItem extends InfoAndPieces {

    public DownloadItem(InfoAndPieces infoAndPieces) {
        this.info = infoAndPieces.info;
    }
}
