package app.playback;

import com.dordalia.ui.seriedetails.SerieDetailsActivity;

/** Opens the series details screen for the title fetched from a watch-history card. */
public class SerieDetailObserver extends HistoryDetailObserver {

    public SerieDetailObserver(AdEvents.AdEventDetails holder) {
        super(holder, SerieDetailsActivity.class);
    }
}
