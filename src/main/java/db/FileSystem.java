package db;

/** The device storage the download manager and the file manager work on. */
public interface FileSystem {
    String getDefaultDownloadPath();
}
