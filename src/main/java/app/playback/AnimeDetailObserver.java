package app.playback;

import com.dordalia.ui.animes.AnimeDetailsActivity;

/** Opens the anime details screen for the title fetched from a watch-history card. */
public class AnimeDetailObserver extends HistoryDetailObserver {

    public AnimeDetailObserver(AdEvents.AdEventDetails holder) {
        super(holder, AnimeDetailsActivity.class);
    }
}
