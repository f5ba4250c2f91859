package app.listeners2;

/**
 * The stream picker of one episode row on the series screen: the listeners it hands out reach the
 * row through it. parent, outerHolder, task, outer, holder and this$1 all name the row.
 */
public class SeriesHolder {
    public final DownloadController.InterstitialAdTask parent;
    public final DownloadController.InterstitialAdTask outerHolder;
    public final DownloadController.InterstitialAdTask task;
    public final DownloadController.InterstitialAdTask outer;
    public final DownloadController.InterstitialAdTask holder;
    public final DownloadController.InterstitialAdTask this$1;

    public SeriesHolder(DownloadController.InterstitialAdTask row) {
        this.parent = row;
        this.outerHolder = row;
        this.task = row;
        this.outer = row;
        this.holder = row;
        this.this$1 = row;
    }
}
