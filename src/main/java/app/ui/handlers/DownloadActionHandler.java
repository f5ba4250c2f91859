package app.ui.handlers;


/**
 * A featured card's download sheet as its quality buttons see it: the card that starts the
 * download.
 */
public class DownloadActionHandler {
    public final DetailScreen.FeaturedHolder holder;

    public DownloadActionHandler(DetailScreen.FeaturedHolder holder) {
        this.holder = holder;
    }
}
