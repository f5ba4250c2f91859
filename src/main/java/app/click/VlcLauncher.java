package app.click;

/**
 * The download menu ({@link DownloadItemMenu}) under the name the VLC option uses.
 */
public class VlcLauncher extends DownloadItemMenu {

    public VlcLauncher(Row holder) {
        super(holder);
    }
}
