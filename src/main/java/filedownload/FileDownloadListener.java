/*
 * Adapts FileDownloader.Listener so implementers write only onFileDownloaded; the default
 * onDownloadComplete forwards the file to it and lets any ZipException propagate.
 */
package filedownload;

import java.io.File;

import app.download.FileDownloader;
import net.lingala.zip4j.exception.ZipException;

/**
 * A FileDownloader listener that names its callback onFileDownloaded.
 */
public interface FileDownloadListener extends FileDownloader.Listener {
    void onFileDownloaded(File file) throws ZipException;

    @Override
    default void onDownloadComplete(File file) throws ZipException {
        onFileDownloaded(file);
    }
}
