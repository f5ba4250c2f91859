package app.listeners2;

import android.content.Context;
import android.content.SharedPreferences;

import app.manager.AdManager;
import app.repository.ContentRepository;
import databinding.EpisodeRowBinding;
import settings.SettingsProvider;

/**
 * The episode list of the picked season under the name the player-choice buttons use; the list
 * itself is SerieDetailsPresenter (built as EpisodeAdapter, whose InterstitialAdTask rows the ad
 * callbacks reach through this name) and EpisodeViewHolder its row.
 */
public class SeasonEpisodesAdapter extends EpisodeAdapter {

    public SeasonEpisodesAdapter(String serieId, String lastUpdate, String currentSeason, String seasonName,
                                 ContentRepository mediaRepository, SettingsProvider settingsManager,
                                 AdManager authManager, AdManager tokenManager, String serieName, String posterPath,
                                 ContentRepository downloadRepository, Context context, int premium,
                                 AdManager adsManager, SharedPreferences sharedPreferences,
                                 SettingsProvider settingsGenerator) {
        super(serieId, lastUpdate, currentSeason, seasonName, mediaRepository, settingsManager, authManager,
                tokenManager, serieName, posterPath, downloadRepository, context, premium, adsManager,
                sharedPreferences, settingsGenerator);
    }

    public static class EpisodeViewHolder extends AdController {
        public EpisodeViewHolder(SerieDetailsPresenter outer, EpisodeRowBinding binding) {
            super(outer, binding);
        }
    }
}
