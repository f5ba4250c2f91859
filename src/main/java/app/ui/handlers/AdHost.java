package app.ui.handlers;

/** The pre-roll page of a media grid card: the card whose title loads once the page's countdown ends. */
public class AdHost {
    public final MediaAdapter.MediaViewHolder details;

    public AdHost(MediaAdapter.MediaViewHolder details) {
        this.details = details;
    }
}
