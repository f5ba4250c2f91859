package app.settings;

/** The download preferences the add-download dialog starts from. */
public interface DownloadSettings {
    /** The folder new downloads are saved in, as a URI string. */
    String getSaveDirPath();
}
