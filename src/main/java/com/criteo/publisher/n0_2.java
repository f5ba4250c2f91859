package com.criteo.publisher;

import downloader.DownloadCallback;

/** The listener a download task starts with until the caller sets its own: it hears nothing. */
public final class n0_2 {
    public static final DownloadCallback f = new DownloadCallback();

    private n0_2() {
    }
}
